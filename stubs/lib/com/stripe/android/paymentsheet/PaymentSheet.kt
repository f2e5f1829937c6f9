// Stand-in for Stripe's PaymentSheet (com.stripe.android.paymentsheet): billing is out of reach here; this
// sheet is never presented and never reports a payment to its callback.
package com.stripe.android.paymentsheet

import androidx.activity.ComponentActivity

class PaymentSheet(activity: ComponentActivity, callback: (PaymentSheetResult) -> Unit) {
    class CustomerConfiguration(val id: String, ephemeralKeySecret: String)
}
