/*
 * Creates each fixed dialog fragment's composable once, when the object initialises, by passing a
 * block to composableLambdaInstance with a constant key and tracked set to false, then casting the
 * result to the function shape its callers invoke. Slots that get only a Composer and a changed
 * mask are Function2; slots that also get a RowScope receiver are Function3. Each block comes
 * either from a label object's content property or from one of the
 * ComposableSingletonsDocumentScreenDialogsKt3 to Kt9 objects, which check the changed mask and
 * then either skip or emit one Text. All slots are internal vars, so reassigning one changes what
 * every later reader invokes.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds one shared composable instance per fixed dialog fragment. Field numbers follow the
 * "lambda-N" names in the trace strings, not the class suffixes: lambda_11 wraps
 * ComposableSingletonsDocumentScreenDialogsKt3, and lambda_10 wraps the content of
 * ApplyCoverSheetToAllDocsNoLabel.
 */
object ComposableSingletonsDocumentScreenDialogsKt {
  /**
   * lambda_1 to lambda_3 read each label object's content property only once, while this object
   * initialises, and the slot keeps the value read at that moment.
   */
  internal var lambda_1: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-835673979, false, EditDocumentOptionLabel.content) as Function2<Composer, Int, Unit>

  internal var lambda_2: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-668993810, false, AddCoverSheetDataOptionLabel.content) as Function2<Composer, Int, Unit>

  internal var lambda_3: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-709949171, false, CreateCopyOptionLabel.content) as Function2<Composer, Int, Unit>

  /**
   * From here the slots take a RowScope and are typed as Function3. The declared type must match
   * the parameter count of the wrapped block's invoke.
   */
  internal var lambda_4: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(1871868080, false, DeleteDocumentOptionLabel.content) as Function3<RowScope, Composer, Int, Unit>

  internal var lambda_5: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(524318617, false, DocumentOptionsCancelLabel.content) as Function3<RowScope, Composer, Int, Unit>

  internal var lambda_6: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-610829049, false, DeleteDocumentNoLabel.content) as Function3<RowScope, Composer, Int, Unit>

  internal var lambda_7: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(1671471806, false, DeleteDocumentYesLabel.content) as Function3<RowScope, Composer, Int, Unit>

  internal var lambda_8: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-2120880596, false, ApplyCoverSheetNoLabel.content) as Function3<RowScope, Composer, Int, Unit>

  internal var lambda_9: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-89030827, false, ApplyCoverSheetYesLabel.content) as Function3<RowScope, Composer, Int, Unit>

  internal var lambda_10: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(1032110269, false, ApplyCoverSheetToAllDocsNoLabel.content) as Function3<RowScope, Composer, Int, Unit>

  /**
   * The key 1567142708 is the same value that ComposableSingletonsDocumentScreenDialogsKt3 passes
   * to traceEventStart; lambda_12 to lambda_17 pair their keys with the Kt4 to Kt9 blocks in the
   * same way.
   */
  internal var lambda_11: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(1567142708, false, ComposableSingletonsDocumentScreenDialogsKt3) as Function3<RowScope, Composer, Int, Unit>

  internal var lambda_12: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(2087733482, false, ComposableSingletonsDocumentScreenDialogsKt4) as Function3<RowScope, Composer, Int, Unit>

  /**
   * lambda_13 to lambda_17 are two-argument slots again, because the Kt5 to Kt9 objects implement
   * Function2 and take no RowScope.
   */
  internal var lambda_13: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1290711600, false, ComposableSingletonsDocumentScreenDialogsKt5) as Function2<Composer, Int, Unit>

  internal var lambda_14: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-93023993, false, ComposableSingletonsDocumentScreenDialogsKt6) as Function2<Composer, Int, Unit>

  internal var lambda_15: Function2<Composer, Int, Unit> =
      composableLambdaInstance(174520904, false, ComposableSingletonsDocumentScreenDialogsKt7) as Function2<Composer, Int, Unit>

  internal var lambda_16: Function2<Composer, Int, Unit> =
      composableLambdaInstance(442065801, false, ComposableSingletonsDocumentScreenDialogsKt8) as Function2<Composer, Int, Unit>

  internal var lambda_17: Function2<Composer, Int, Unit> =
      composableLambdaInstance(709610698, false, ComposableSingletonsDocumentScreenDialogsKt9) as Function2<Composer, Int, Unit>

  /**
   * Like lambda_5, this last slot wraps a cancel label's content and takes a RowScope receiver.
   */
  internal var lambda_18: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(974085847, false, AddDocumentOptionsCancelLabel.content) as Function3<RowScope, Composer, Int, Unit>
}
