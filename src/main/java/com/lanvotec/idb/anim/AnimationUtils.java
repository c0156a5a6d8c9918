/*
 * An empty package-private class that declares no members.
 */
package com.lanvotec.idb.anim;

class AnimationUtils {
}
