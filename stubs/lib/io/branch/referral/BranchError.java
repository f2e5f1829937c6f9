// Stand-in for Branch's BranchError (io.branch.referral): the error a session init answers when the link
// service cannot be reached.
package io.branch.referral;

public class BranchError {
    public static final int ERR_BRANCH_NO_CONNECTIVITY = -113;

    private final String message;
    private final int errorCode;

    public BranchError(String failMsg, int statusCode) {
        message = failMsg;
        errorCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return message;
    }
}
