package app.consent

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

/**
 * Clears the error of a playlist dialog field as soon as its text changes.
 */
class ErrorClearingWatcher(private val inputLayout: TextInputLayout) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        inputLayout.isErrorEnabled = false
    }

    override fun afterTextChanged(s: Editable?) {}
}
