// Stand-in for Branch's BranchError (io.branch.referral): the error a session init answers when the link
// service cannot be reached.
package io.branch.referral;

public class BranchError {
    private final String message;

    BranchError(String failMsg) {
        message = failMsg;
    }

    public String getMessage() {
        return message;
    }
}
