// Stand-in for Stripe's PaymentSheetResult: the result type only; no stand-in ever answers Completed.
package com.stripe.android.paymentsheet

sealed class PaymentSheetResult {
    object Completed : PaymentSheetResult()
    object Canceled : PaymentSheetResult()
    class Failed(val error: Throwable) : PaymentSheetResult()
}
