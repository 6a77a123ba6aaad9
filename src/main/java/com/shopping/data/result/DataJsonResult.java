/*
 * Generic holder whose one field takes the reply's data value, typed T.
 */
package com.shopping.data.result;

/** A {"data": ...} reply. */
public class DataJsonResult<T> {
	private T data;

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
