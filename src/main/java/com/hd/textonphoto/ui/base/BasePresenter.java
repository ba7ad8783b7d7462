package com.hd.textonphoto.ui.base;

import io.reactivex.disposables.Disposable;

/**
 * Presenter base. takeView stores the view; dropView nulls it, calls the subclass's
 * releaseResource, then disposes the single held Disposable if it is still live. isViewAvailable
 * guards use of the view after dropView.
 */
public abstract class BasePresenter<V extends IView> implements IPresenter<V> {

    protected V view;

    protected Disposable disposable;

    @Override
    public void takeView(V view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
        releaseResource();
        if(disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        this.disposable = null;
    }

    protected boolean isViewAvailable() {
        return view != null;
    }

    protected abstract void releaseResource();

}
