package d.a;

import androidx.activity.OnBackPressedDispatcher;

import d.b.h0;
import d.t.j_2;

public interface c_2 extends j_2 {

	/**
	 * Implementers return their OnBackPressedDispatcher here, alongside whatever j_2 requires.
	 */
	@h0
	OnBackPressedDispatcher e();
}
