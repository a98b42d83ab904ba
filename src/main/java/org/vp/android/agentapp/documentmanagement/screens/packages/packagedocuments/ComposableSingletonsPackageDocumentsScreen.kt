/*
 * Holds fixed composable content for the package documents screen as file-level singletons, each
 * created once when the file's properties initialize. Each property passes a content lambda to
 * composableLambdaInstance with an integer key and tracking turned off. It then casts the result
 * to the function shape its caller invokes: a Composer and an Int of changed flags, sometimes
 * preceded by a RowScope or LazyItemScope receiver.
 */
@file:OptIn(ComposeCompilerApi::class)
@file:Suppress("UNCHECKED_CAST")

package org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.Unit

internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(541376170, false, ComposableSingletonsPackageDocumentsScreen1) as Function2<Composer, Int, Unit>

/**
 * The LazyItemScope comes first, so a lazy list item passes its scope, then the Composer and the
 * flags.
 */
internal val lambda_2: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(56042152, false, ComposableSingletonsPackageDocumentsScreen2) as Function3<LazyItemScope, Composer, Int, Unit>

internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(-207849540, false, ComposableSingletonsPackageDocumentsScreen3) as Function2<Composer, Int, Unit>

internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(-1330739771, false, ComposableSingletonsPackageDocumentsScreen4) as Function2<Composer, Int, Unit>

internal val lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(-710110367, false, ComposableSingletonsPackageDocumentsScreen5) as Function2<Composer, Int, Unit>

internal val lambda_6: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-545178987, false, ComposableSingletonsPackageDocumentsScreen6) as Function3<RowScope, Composer, Int, Unit>

internal val lambda_7: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-460367426, false, ComposableSingletonsPackageDocumentsScreen7) as Function3<RowScope, Composer, Int, Unit>

/**
 * This wraps the delete-option text declared alongside, and the next property wraps the cancel
 * label.
 */
internal val lambda_8: Function2<Composer, Int, Unit> = composableLambdaInstance(-269337571, false, deleteDocumentOptionText) as Function2<Composer, Int, Unit>

internal val lambda_9: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1496372006, false, documentOptionsCancelLabel) as Function3<RowScope, Composer, Int, Unit>
