package d.a;

import androidx.activity.OnBackPressedDispatcher;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

public interface c_2 extends LifecycleOwner {

	/**
	 * Implementers return their OnBackPressedDispatcher here, alongside whatever LifecycleOwner requires.
	 */
	@NonNull
	OnBackPressedDispatcher getOnBackPressedDispatcher();
}
