/*
 * Serializes Samsung in-app purchase calls made through one helper, so each instance runs at most
 * one consume, owned-list, product-details or payment request at a time. Every public method
 * follows the same path: it logs when it must wait, takes the shared mutex, logs the request,
 * times the matching coroutine call with the wall clock, logs the elapsed seconds and returns that
 * call's result unchanged. Callers from any coroutine suspend until earlier operations finish.
 */
package com.sytenia.platform.iap.samsung

import com.sytenia.platform.nativeutil.NiaLog
import com.sytenia.platform.nativeutil.NiaLogLevel
import config.IapHelper
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SamsungApi(private val iapHelper: IapHelper) {
  /**
   * All four operations share this mutex. A kotlinx Mutex is not reentrant, so code running under
   * the lock must not call back into these methods, or it will suspend forever.
   */
  private val mutex = Mutex()

  suspend fun consumePurchasedItems(paymentIds: List<String>): ConsumePurchasedItemsResult {
    // This check only decides whether to log. Another caller may take or release the lock between
    // here and withLock, so the waiting message can appear with no real wait, or be missing.
    if (mutex.isLocked) {
      // Checking the handler and the level first avoids building the message string when verbose
      // logging is off.
      if (NiaLog._logHandler != null && NiaLog.isLevelEnabled(IapLog.channelName, NiaLogLevel.VERBOSE)) {
        NiaLog._logHandler?.log(
          IapLog.channelName,
          NiaLogLevel.VERBOSE,
          "[SamsungApi] Waiting for previous operation to complete before executing consumePurchasedItems"
        )
      }
    }
    // withLock releases the mutex in a finally block, so the lock is freed whether the call
    // returns, throws or is cancelled.
    mutex.withLock {
      // The ids are joined once and reused in both log lines; for example, ids a and b give "a,b".
      val idsString = paymentIds.joinToString(",")
      if (NiaLog._logHandler != null && NiaLog.isLevelEnabled(IapLog.channelName, NiaLogLevel.VERBOSE)) {
        NiaLog._logHandler?.log(
          IapLog.channelName,
          NiaLogLevel.VERBOSE,
          "[SamsungApi] Consuming purchases with ids: $idsString"
        )
      }
      val startTimeMillis = System.currentTimeMillis()
      val results = consumePurchasedItemsCoroutine(iapHelper, paymentIds)
      // The elapsed time is converted to seconds for the log; for example, 1530 ms prints as 1.53.
      val durationMillis = System.currentTimeMillis() - startTimeMillis
      if (NiaLog._logHandler != null && NiaLog.isLevelEnabled(IapLog.channelName, NiaLogLevel.VERBOSE)) {
        NiaLog._logHandler?.log(
          IapLog.channelName,
          NiaLogLevel.VERBOSE,
          "[SamsungApi] Consume operation completed in ${durationMillis / 1000.0} seconds for ids: $idsString"
        )
      }
      // Because withLock is inline, this returns from consumePurchasedItems itself, and the mutex
      // is still released.
      return results
    }
  }

  /**
   * Uses the same locking, timing and logging sequence as consumePurchasedItems, with the product
   * type string passed straight to the helper call.
   */
  suspend fun getOwnedList(type: String): GetOwnedListResults {
    if (mutex.isLocked) {
      if (NiaLog._logHandler != null && NiaLog.isLevelEnabled(IapLog.channelName, NiaLogLevel.VERBOSE)) {
        NiaLog._logHandler?.log(
          IapLog.channelName,
          NiaLogLevel.VERBOSE,
          "[SamsungApi] Waiting for previous operation to complete before executing getOwnedList"
        )
      }
    }
    mutex.withLock {
      if (NiaLog._logHandler != null && NiaLog.isLevelEnabled(IapLog.channelName, NiaLogLevel.VERBOSE)) {
        NiaLog._logHandler?.log(
          IapLog.channelName,
          NiaLogLevel.VERBOSE,
          "[SamsungApi] Executing getOwnedList for product type '$type'"
        )
      }
      val startTimeMillis = System.currentTimeMillis()
      val results = getOwnedListCoroutine(iapHelper, type)
      val durationMillis = System.currentTimeMillis() - startTimeMillis
      if (NiaLog._logHandler != null && NiaLog.isLevelEnabled(IapLog.channelName, NiaLogLevel.VERBOSE)) {
        NiaLog._logHandler?.log(
          IapLog.channelName,
          NiaLogLevel.VERBOSE,
          "[SamsungApi] getOwnedList operation completed in ${durationMillis / 1000.0} " +
            "seconds for product type '$type'"
        )
      }
      return results
    }
  }

  /**
   * Uses the same sequence as the other operations. The sku list is joined once for logging and
   * passed unchanged to the helper call.
   */
  suspend fun getProductsDetails(skuList: List<String>): GetProductsDetailsResults {
    if (mutex.isLocked) {
      if (NiaLog._logHandler != null && NiaLog.isLevelEnabled(IapLog.channelName, NiaLogLevel.VERBOSE)) {
        NiaLog._logHandler?.log(
          IapLog.channelName,
          NiaLogLevel.VERBOSE,
          "[SamsungApi] Waiting for previous operation to complete before executing getProductsDetails"
        )
      }
    }
    mutex.withLock {
      val skuListString = skuList.joinToString(",")
      if (NiaLog._logHandler != null && NiaLog.isLevelEnabled(IapLog.channelName, NiaLogLevel.VERBOSE)) {
        NiaLog._logHandler?.log(
          IapLog.channelName,
          NiaLogLevel.VERBOSE,
          "[SamsungApi] Executing getProductsDetails for skus: '$skuListString'"
        )
      }
      val startTimeMillis = System.currentTimeMillis()
      val results = getProductsDetailsCoroutine(iapHelper, skuList)
      val durationMillis = System.currentTimeMillis() - startTimeMillis
      if (NiaLog._logHandler != null && NiaLog.isLevelEnabled(IapLog.channelName, NiaLogLevel.VERBOSE)) {
        NiaLog._logHandler?.log(
          IapLog.channelName,
          NiaLogLevel.VERBOSE,
          "[SamsungApi] getProductsDetails operation completed in ${durationMillis / 1000.0} " +
            "seconds for skus: $skuListString"
        )
      }
      return results
    }
  }

  /**
   * Payment waits on the same mutex, so a purchase cannot start while a consume or a query is
   * running, and none of those can start while a payment is running.
   */
  suspend fun startPayment(productId: String, type: String): StartPaymentResults {
    if (mutex.isLocked) {
      if (NiaLog._logHandler != null && NiaLog.isLevelEnabled(IapLog.channelName, NiaLogLevel.VERBOSE)) {
        NiaLog._logHandler?.log(
          IapLog.channelName,
          NiaLogLevel.VERBOSE,
          "[SamsungApi] Waiting for previous operation to complete before executing startPayment"
        )
      }
    }
    mutex.withLock {
      if (NiaLog._logHandler != null && NiaLog.isLevelEnabled(IapLog.channelName, NiaLogLevel.VERBOSE)) {
        NiaLog._logHandler?.log(IapLog.channelName, NiaLogLevel.VERBOSE, "[SamsungApi] Executing startPayment for sku '$productId'")
      }
      val startTimeMillis = System.currentTimeMillis()
      val results = startPaymentCoroutine(iapHelper, productId, type)
      val durationMillis = System.currentTimeMillis() - startTimeMillis
      if (NiaLog._logHandler != null && NiaLog.isLevelEnabled(IapLog.channelName, NiaLogLevel.VERBOSE)) {
        NiaLog._logHandler?.log(
          IapLog.channelName,
          NiaLogLevel.VERBOSE,
          "[SamsungApi] startPayment operation completed in ${durationMillis / 1000.0} " +
            "seconds for sku $productId"
        )
      }
      return results
    }
  }
}
