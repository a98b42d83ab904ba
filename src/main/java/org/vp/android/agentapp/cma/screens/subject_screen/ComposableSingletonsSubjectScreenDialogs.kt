/*
 * Gathers fourteen composable slot values into one object, each exposed as a field that refers to
 * an already defined value and adds no behavior of its own. Eight fields are typed RowScope.() ->
 * Unit, which suits button content. The other six are plain () -> Unit, for slots that take no
 * receiver.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$SubjectScreenDialogsKt` {
  internal val `lambda-1`: @Composable RowScope.() -> Unit =
      OkButtonLabel

  /**
   * lambda-2, lambda-4 and lambda-14 each point to a different value, yet all three render the
   * same "Cancel" text.
   */
  internal val `lambda-2`: @Composable RowScope.() -> Unit = cancelButtonLambda

  internal val `lambda-3`: @Composable RowScope.() -> Unit = okButtonLambda

  internal val `lambda-4`: @Composable RowScope.() -> Unit = cancelDialogButtonLambda

  internal val `lambda-5`: @Composable RowScope.() -> Unit =
      NoButtonLabel

  internal val `lambda-6`: @Composable RowScope.() -> Unit =
      YesButtonLabel

  internal val `lambda-7`: @Composable () -> Unit =
      SearchTaxRecordsOptionLabel

  internal val `lambda-8`: @Composable () -> Unit =
      SearchListingsOptionLabel

  internal val `lambda-9`: @Composable () -> Unit =
      AddManuallyOptionLabel

  internal val `lambda-10`: @Composable RowScope.() -> Unit =
      CancelButtonLabel

  internal val `lambda-11`: @Composable () -> Unit =
      ShareOptionLabel

  internal val `lambda-12`: @Composable () -> Unit =
      EditDefaultsOptionLabel

  internal val `lambda-13`: @Composable () -> Unit = reloadWithBrokerDefaultsLambda

  internal val `lambda-14`: @Composable RowScope.() -> Unit = cancelTextButtonLambda
}
