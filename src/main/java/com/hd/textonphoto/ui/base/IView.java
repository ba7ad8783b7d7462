/*
 * Declares no methods; it bounds the view type that IPresenter accepts.
 */
package com.hd.textonphoto.ui.base;

public interface IView {
}
