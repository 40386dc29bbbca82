/*
 * RelativeLayout base that pairs a view with a ViewModel and a ViewContract. After construction,
 * attach stores the owner and contract, registers the view with the contract, gets the ViewModel
 * from the owner's scope, and then calls setupView. A factory must be set through CustomViewUtils
 * beforehand, because initialize hands it to ViewModelProvider. Window attach and detach are
 * forwarded to abstract hooks.
 */
package com.evrozo.mobile.framework.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LifecycleOwner;

public abstract class CustomView<VM extends ViewModel, GI extends ViewContract> extends RelativeLayout implements View.OnClickListener {

	protected GI viewInterface;
	protected VM viewModel;
	protected LifecycleOwner owner;
	/**
	 * Package-private so CustomViewUtils can set it; initialize reads it.
	 */
	ViewModelProvider.Factory factory;

	public CustomView(Context context) {
		this(context, null);
	}

	public CustomView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomView(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	/**
	 * Every constructor ends here. initView therefore runs inside the superclass constructor,
	 * before any subclass field initializers have run.
	 */
	public CustomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context, attrs, defStyleAttr, defStyleRes);
	}

	private void initialize(Context context, LifecycleOwner owner, Bundle bundle, GI viewInterface) {
		this.owner = owner;
		this.viewInterface = viewInterface;
		// attachView runs before viewModel is assigned, so the contract sees getViewModel() return
		// null during that call.
		viewInterface.attachView(this);

		// An activity owner scopes the ViewModel to the activity. Any other owner is cast to
		// Fragment, and that cast fails for other LifecycleOwner types.
		if (owner instanceof AppCompatActivity) {
			viewModel = new ViewModelProvider((AppCompatActivity) owner, factory).get(getViewModelClass());
		} else {
			viewModel = new ViewModelProvider((Fragment) owner, factory).get(getViewModelClass());
		}

		setupView(context, bundle);
	}

	public GI getViewInterface() {
		return viewInterface;
	}

	protected abstract void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes);

	public VM getViewModel() {
		return viewModel;
	}

	protected abstract Class<VM> getViewModelClass();

	public abstract void setupView(Context context, Bundle bundle);

	public void onShow() {

	}

	public void onHide() {

	}

	protected abstract void onViewAttached();

	protected abstract void onViewDetached();

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// onViewAttached runs after the superclass attach; on detach, onViewDetached runs before
		// the superclass detach.
		onViewAttached();
	}

	@Override
	protected void onDetachedFromWindow() {
		onViewDetached();
		super.onDetachedFromWindow();
	}

	public String getString2(int resId) {
		return getContext().getString(resId);
	}

	/**
	 * Uses the fragment's activity as the context for setupView and the fragment as the ViewModel
	 * scope.
	 */
	public void attach(Fragment fragment, Bundle bundle, GI viewInterface){
		initialize(fragment.getActivity(), fragment, bundle, viewInterface);
	}
}
