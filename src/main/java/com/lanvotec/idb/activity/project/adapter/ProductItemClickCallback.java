/*
 * Receives the project of a row whose invest button was pressed.
 */
package com.lanvotec.idb.activity.project.adapter;

import com.lanvotec.idb.activity.project.bean.Project;

public interface ProductItemClickCallback 
{
	public void onItemClick(Project item);
}
