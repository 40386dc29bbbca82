/*
 * Abstract base for my-page fragments; it adds nothing to BaseChildFragment.
 */
package com.evrozo.mobileiq.view.mypage;

import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;

public abstract class MyPageBaseFragment extends BaseChildFragment {
}
