/*
 * Holds the big categories of one pager page in insertion order. It is Serializable, so a page can
 * go into a Bundle and come back after recreation.
 */
package com.shopping.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One swipeable page of categories: the big categories of one key of page.txt. */
public class ClassPage implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<ClassVo> classList = new ArrayList<ClassVo>();

	public void addClassVo(ClassVo vo) {
		this.classList.add(vo);
	}

	public List<ClassVo> getClassList() {
		return classList;
	}
}
