// Stand-in for Stripe's PaymentSheetResult: the result type only, since no stand-in ever reports a payment.
package com.stripe.android.paymentsheet

sealed class PaymentSheetResult
