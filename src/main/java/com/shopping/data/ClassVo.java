/*
 * Holds one group name and its ordered SmallVo entries; FClassification sets the name and then
 * appends each SmallVo in JSON order.
 */
package com.shopping.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassVo implements Serializable {
	private static final long serialVersionUID = 4203651402140645415L;
	private String BigName = "";
	private List<SmallVo> smalllist = new ArrayList<SmallVo>();

	/**
	 * Appends to whatever list is current, so after setSmalllist this adds to the list that was
	 * passed in.
	 */
	public void addSmallVo(SmallVo vo) {
		this.smalllist.add(vo);
	}

	public String getBigName() {
		return BigName;
	}

	public void setBigName(String bigName) {
		BigName = bigName;
	}

	public List<SmallVo> getSmalllist() {
		return smalllist;
	}

	public void setSmalllist(List<SmallVo> smalllist) {
		this.smalllist = smalllist;
	}

}
