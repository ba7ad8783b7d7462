/*
 * Makes a spinner start with nothing selected, so that its prompt text is shown in place of an
 * item. setAdapter wraps the given adapter in a dynamic proxy whose handler passes calls through
 * to it, except getView with a negative position, which gets a simple_spinner_item TextView
 * holding the prompt. setAdapter then sets the selected and next selected positions to -1 through
 * reflection. setSelection is replaced so that it only reports positions to the listener given to
 * setOnItemSelectedEvenIfUnchangedListener.
 */
package com.hd.textonphoto.ui.customview.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class NoDefaultSpinner extends AppCompatSpinner {
    /**
     * Receives only the calls made by setSelection; it is kept apart from the base spinner's own
     * item-selected listener.
     */
    OnItemSelectedListener listener;

    protected class SpinnerAdapterProxy implements InvocationHandler {
        protected SpinnerAdapter adapter;
        protected Method getView;

        protected SpinnerAdapterProxy(SpinnerAdapter spinnerAdapter) {
            this.adapter = spinnerAdapter;
            try {
                // Looked up once so that invoke can recognize getView calls by Method.equals; a
                // failed lookup makes construction throw.
                this.getView = SpinnerAdapter.class.getMethod("getView", int.class, View.class, ViewGroup.class);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        // A negative position shows the spinner's prompt instead of an item
        protected View getView(int position, View convertView, ViewGroup parent) throws IllegalAccessException {
            if (position < 0) {
                // A fresh prompt view is inflated on each call, and convertView is not reused for
                // it.
                TextView textView = (TextView) ((LayoutInflater) NoDefaultSpinner.this.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(android.R.layout.simple_spinner_item, parent, false);
                textView.setText(NoDefaultSpinner.this.getPrompt());
                return textView;
            }
            return this.adapter.getView(position, convertView, parent);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            try {
                // Short-circuiting means args[0] is only unboxed for getView, so methods with
                // other arguments or none pass straight through.
                if (!method.equals(this.getView) || (Integer) args[0] >= 0) {
                    return method.invoke(this.adapter, args);
                }
                return getView((Integer) args[0], (View) args[1], (ViewGroup) args[2]);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so callers see the adapter's own exception.
                throw e.getTargetException();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public NoDefaultSpinner(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public NoDefaultSpinner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NoDefaultSpinner(Context context) {
        super(context);
    }

    protected SpinnerAdapter newProxy(SpinnerAdapter spinnerAdapter) {
        // The proxy implements only SpinnerAdapter, so type checks for other interfaces of the
        // real adapter fail on it, and a null adapter throws here.
        return (SpinnerAdapter) Proxy.newProxyInstance(spinnerAdapter.getClass().getClassLoader(), new Class[]{SpinnerAdapter.class}, new SpinnerAdapterProxy(spinnerAdapter));
    }

    @Override
    public void setAdapter(SpinnerAdapter spinnerAdapter) {
        super.setAdapter(newProxy(spinnerAdapter));
        // Start with no selected item so the prompt is displayed
        try {
            // These AdapterView methods are not public, hence the lookup by name and
            // setAccessible; any failure aborts setAdapter with a RuntimeException after the proxy
            // is already set.
            Method setNextSelectedPositionInt = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", int.class);
            setNextSelectedPositionInt.setAccessible(true);
            setNextSelectedPositionInt.invoke(this, -1);
            Method setSelectedPositionInt = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", int.class);
            setSelectedPositionInt.setAccessible(true);
            setSelectedPositionInt.invoke(this, -1);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void setOnItemSelectedEvenIfUnchangedListener(OnItemSelectedListener onItemSelectedListener) {
        this.listener = onItemSelectedListener;
    }

    /**
     * Does not change the selection. It only reports the position to the listener, even when
     * unchanged, with null parent and view and id 0, and does nothing without a listener.
     */
    @Override
    public void setSelection(int position) {
        if (this.listener != null) {
            this.listener.onItemSelected(null, null, position, 0L);
        }
    }
}
