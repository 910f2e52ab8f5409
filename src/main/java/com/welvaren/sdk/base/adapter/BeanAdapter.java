package com.welvaren.sdk.base.adapter;

import android.widget.BaseAdapter;

/**
 * The rows of the bean-amount drop-down. The recharge screen keeps a place for one but builds
 * none, so this type declares nothing of its own.
 */
public abstract class BeanAdapter extends BaseAdapter {
}
