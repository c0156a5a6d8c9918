/*
 * Package-private class with no fields or methods.
 */
package com.lanvotec.idb.activity.my.adapter;

class PlaceholderHolder {

}
