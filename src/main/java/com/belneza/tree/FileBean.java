/*
 * Marks its id, parent id and label fields with the tree annotations; desc and length are never
 * assigned here.
 */
package com.belneza.tree;

public class FileBean
{
	@TreeNodeId
	private String _id;
	@TreeNodePid
	private String parentId;
	@TreeNodeLabel
	private String name;
	private String desc;
	private long length;

	public FileBean(String _id, String parentId, String name)
	{
		this._id = _id;
		this.parentId = parentId;
		this.name = name;
	}

}
