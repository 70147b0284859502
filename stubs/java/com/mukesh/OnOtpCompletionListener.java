// Stand-in for com.mukesh:otpview's OnOtpCompletionListener.
package com.mukesh;

public interface OnOtpCompletionListener {

    void onOtpCompleted(String otp);
}
