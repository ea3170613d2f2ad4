/*
 * No methods here; implementers satisfy MvpBaseView only.
 */
package com.valtavik.client.view;

import com.valtavik.client.base.MvpBaseView;

public interface ForgetPasswordView extends MvpBaseView {
}
