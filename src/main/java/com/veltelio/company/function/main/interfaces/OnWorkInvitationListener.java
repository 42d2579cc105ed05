package com.veltelio.company.function.main.interfaces;

/**
 *  邀请工作
 */

public interface OnWorkInvitationListener extends OnResumeSortListener{
}
