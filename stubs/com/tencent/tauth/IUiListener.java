// Stands in for the QQ Connect SDK 3.x (com.tencent.tauth.IUiListener): the outcome of a QQ sign-in or API call.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
