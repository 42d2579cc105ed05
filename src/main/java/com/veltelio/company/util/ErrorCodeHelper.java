/*
 * Turns a numeric result code from 0 to 8 into a localized message from the app's string
 * resources, chosen by a switch over private constants. Any other code, including negatives, gets
 * the no_have_data text instead of an error message. The constants are private, so callers pass
 * raw ints.
 */
package com.veltelio.company.util;

import android.content.Context;
import android.content.res.Resources;

import com.veltelio.company.R;

/**
 * @Decreption 返回码处理
 */
public final class ErrorCodeHelper {

    private static final int SUCCESS = 0;// 成功
    private static final int FAULT = 1;// 失败
    private static final int NO_AUTHORITY = 2;// 权限不够
    private static final int ACCOUNT_OVERDUE = 3;// 身份已经过期，请重新登录
    private static final int ACCOUNT_PASSWORD_ERROR = 4;// 账号或者密码错误
    private static final int USER_UNAVAILABLE = 5;// 用户不可用
    private static final int PARAMETER_ERROR = 6;// 参数错误
    private static final int ACCOUNT_OCCUPYED = 7;// 账号已被占用
    private static final int CONFIRM_ERROR = 8;//验证码错误

    /**
     * context must be non-null, since its Resources are read before the switch; the returned text
     * follows the device language.
     */
    public static String getErrorResult(Context context, int x) {
        String result;
        Resources res = context.getResources();
        switch (x) {
            case SUCCESS:
                result = res.getString(R.string.success);
                break;
            case FAULT:
                result = res.getString(R.string.fault);
                break;
            case NO_AUTHORITY:
                result = res.getString(R.string.no_authority);
                break;
            case ACCOUNT_OVERDUE:
                result = res.getString(R.string.account_overdue);
                break;
            case ACCOUNT_PASSWORD_ERROR:
                result = res.getString(R.string.account_password_error);
                break;
            case USER_UNAVAILABLE:
                result = res.getString(R.string.user_unavailable);
                break;
            case PARAMETER_ERROR:
                result = res.getString(R.string.parameter_error);
                break;
            case ACCOUNT_OCCUPYED:
                result = res.getString(R.string.account_occupyed);
                break;
            case CONFIRM_ERROR:
                result = res.getString(R.string.confirm_error);
                break;
            // Unknown codes, such as 9 or 1009, fall through to the no-data message.
            default:
                result = res.getString(R.string.no_have_data);
                break;
        }
        return result;
    }
}
