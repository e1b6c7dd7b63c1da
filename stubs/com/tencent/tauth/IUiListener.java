// Stand-in for the QQ SDK listener; Mustang passes none.
package com.tencent.tauth;

/**
 * Declares no methods, unlike the QQ SDK's onComplete, onError and onCancel.
 */
public interface IUiListener {
}
