/*
 * Holds Stripe PaymentSheet state in lateinit fields; reading any of them before it is assigned
 * throws UninitializedPropertyAccessException.
 */
package com.velverex.simplesd

import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult

class payment {
    lateinit var paymentIntentClientSecret: String

    lateinit var paymentSheet: PaymentSheet
    lateinit var customerConfig: PaymentSheet.CustomerConfiguration

    fun onCreate()
    {

    }
    fun onPaymentSheetResult(paymentSheetResult: PaymentSheetResult) {
    }
}
