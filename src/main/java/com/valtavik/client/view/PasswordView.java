/*
 * Reports a finished password change, or passes a message string.
 */
package com.valtavik.client.view;

import com.valtavik.client.base.MvpBaseView;

public interface PasswordView extends MvpBaseView {

    void onPasswordChanged();

    void showMessage(String msg);
}
