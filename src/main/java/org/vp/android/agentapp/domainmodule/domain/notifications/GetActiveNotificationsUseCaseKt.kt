/*
 * Turns notification run-time text such as "MM/dd/yyyy hh:mm a" into epoch milliseconds for
 * sorting.
 */
@file:JvmName("GetActiveNotificationsUseCaseKt")

package org.vp.android.agentapp.domainmodule.domain.notifications

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

val notificationDateFormater = SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.getDefault())

fun toDate(date: String): Long {
    // Throws ParseException for text not matching the pattern; device locale and time zone apply.
    val inputTimeStamp = notificationDateFormater.parse(date)
    val timestamp = Calendar.getInstance()
    timestamp.time = inputTimeStamp
    return timestamp.timeInMillis
}
