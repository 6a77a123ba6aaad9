/*
 * Callback contract for a Mobclick event carrying a context, id and content.
 */
package com.shopping.Util;

import android.content.Context;

/** 统计监听接口 */
public interface MoListenner {

    void Mobclick(Context context, String id, String cont);
}
