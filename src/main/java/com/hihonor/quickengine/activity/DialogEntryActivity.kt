/*
 * Either forwards to UpdateActivity or opens one of two external policy screens through a deeplink
 * and relays their answer, depending on an integer entry type in the launch intent. Callers start
 * it through Launcher.start, which puts the entry_type extra that onCreate switches on. For the
 * two policy types, a goto method resolves the deeplink and calls startActivityForResult with its
 * own request code. onActivityResult matches that code, reads a boolean extra when the result is
 * OK, and hands both values to a send method. Each send method broadcasts the result and then
 * posts a runnable to the main-thread handler with a 200 ms delay.
 */
package com.hihonor.quickengine.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent

import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.DispatchRunnable9
import com.hihonor.quickengine.TaskRunnable7
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class DialogEntryActivity : Activity() {
    /**
     * Bound to the main looper, so the runnables posted by both send methods run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    
    private fun gotoHiboaredPolicyDialog() {
        Logger3.info(TAG, "gotoHiboaredPolicyDialog --- ")
        val policyStatusUrl = "intelligent://com.hihonor.hiboard/policyStatus"
        val uri = Uri.parse(policyStatusUrl)
        val builder = uri.buildUpon()
        // The query value is the current epoch milliseconds, so every call yields a distinct URI
        // of the form ...policyStatus?push_click_times=<millis>.
        builder.appendQueryParameter(TIMES_KEY, System.currentTimeMillis().toString())
        val newUrl = builder.build()
        val intent = Intent(Intent.ACTION_VIEW, newUrl)
        // Resolving first avoids the ActivityNotFoundException that starting an unhandled intent
        // throws; with no match the activity just finishes and no broadcast is ever sent.
        val resolveInfoList = packageManager.queryIntentActivities(intent, 0)
        if (resolveInfoList.isNullOrEmpty()) {
            Logger3.error(TAG, "gotoHiboaredPolicyDialog : resolveInfoList " +
                    "is nullOrEmpty,no Activity found to handle Intent ,deeplink is $policyStatusUrl")
            finish()
        } else {
            // The answer comes back to onActivityResult under REQUEST_CODE_HIBOARD (101).
            startActivityForResult(intent, REQUEST_CODE_HIBOARD)
        }
    }
    
    private fun gotoServiceCenterPolicyDialog() {
        Logger3.info(TAG, "gotoServiceCenterPolicyDialog --- ")
        // This app's own package name goes into the query, and unlike the other deeplink no
        // timestamp parameter is added.
        val policyStatusUrl =
            "servicecardcenter://com.hihonor.servicecenter/policyStatus?packageName=$packageName"
        val uri = Uri.parse(policyStatusUrl)
        
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val resolveInfoList = packageManager.queryIntentActivities(intent, 0)
        if (resolveInfoList.isNullOrEmpty()) {
            Logger3.error(
                TAG, "gotoServiceCenterPolicyDialog : resolveInfoList " +
                        "is nullOrEmpty,no Activity found to handle Intent ,deeplink is $policyStatusUrl"
            )
            finish()
        } else {
            // The answer comes back to onActivityResult under
            // REQUEST_CODE_FOR_RESULT_SERVICE_CENTER (100).
            startActivityForResult(intent, REQUEST_CODE_FOR_RESULT_SERVICE_CENTER)
        }
    }

    /**
     * Maps each request code back to its send method; codes other than 100 and 101 are ignored and
     * send nothing. A non-OK result still produces a broadcast, with the boolean left false.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger3.info(
            TAG,
            "onActivityResult --- requestCode=$requestCode,resultCode=$resultCode," + "data=$data"
        )
        try {
            if (REQUEST_CODE_FOR_RESULT_SERVICE_CENTER == requestCode) {
                var signState = false
                // -1 is Activity.RESULT_OK; only then is the extra read. If data is null here, the
                // !! throws and the catch below finishes the activity without broadcasting.
                if (resultCode == -1) {
                    signState = data!!.getBooleanExtra(EXTRA_SIGN_STATE, false)
                    Logger3.info(
                        TAG, "onActivityResult --- signState=$signState"
                    )
                }
                sendServiceCenterPolicy(resultCode, signState)
            } else if (REQUEST_CODE_HIBOARD == requestCode) {
                var switchState = false
                if (resultCode == -1) {
                    switchState = data!!.getBooleanExtra(EXTRA_SWITCH_STATE, false)
                    Logger3.info(
                        TAG, "onActivityResult --- switch_state=$switchState"
                    )
                }
                sendHiboardPolicy(resultCode, switchState)
            }
        } catch (exception: Exception) {
            Logger3.error(TAG, "onActivityResult: occurs exception")
            finish()
        }
    }
    
    /**
     * Broadcasts the raw resultCode and the switch state; the switch state travels under the
     * HIBOARD_POLICY_SIGN_STATE key, so receivers read it there.
     */
    fun sendHiboardPolicy(resultCode: Int, switchState: Boolean) {
        Logger3.info(
            TAG, "sendHiboardPolicyBroadcast --- " +
                    "resultCode=$resultCode ---switch_State=$switchState"
        )
        val intent = Intent(HIBOARD_POLICY_ACTION)
        intent.putExtra(HIBOARD_POLICY_RESULT_CODE, resultCode)
        intent.putExtra(HIBOARD_POLICY_SIGN_STATE, switchState)
        sendBroadcast(intent)
        
        // The follow-up runnable runs 200 ms after sendBroadcast returns, and the handler holds a
        // reference to this activity until then.
        handler.postDelayed(TaskRunnable7(this,4), 200)
    }
    
    /**
     * Same shape as sendHiboardPolicy for the service-center flow, with its own action and extra
     * keys.
     */
    fun sendServiceCenterPolicy(resultCode: Int, signState: Boolean) {
        Logger3.info(
            TAG, "sendServiceCenterPolicyBroadcast --- " +
                    "resultCode=$resultCode ---signState=$signState"
        )
        // 发送广播
        val intent = Intent(SERVICE_CENTER_POLICY_ACTION)
        intent.putExtra(SERVICE_CENTER_POLICY_RESULT_CODE, resultCode)
        intent.putExtra(SERVICE_CENTER_POLICY_SIGN_STATE, signState)
        sendBroadcast(intent)
        
        // Same 200 ms delayed follow-up as the other send method, but with a different runnable
        // and argument.
        handler.postDelayed(DispatchRunnable9(this,3), 200)
    }
    
    /**
     * A missing entry_type extra reads as -1 and, like any value other than 1, 2 or 3, reaches the
     * else branch and finishes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        when (intent.getIntExtra(ENTRY_TYPE, -1)) {
            ENTRY_TYPE_UPDATE -> {
                // The forced-update flag is always true on this path; FLAG_ACTIVITY_NEW_TASK
                // starts UpdateActivity in a new task.
                val newIntent = Intent(this, UpdateActivity::class.java).apply {
                    putExtra(EXTRA_NEED_UPDATE_FORCED, true)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(newIntent)
                // Zero for both animation resources suppresses the transition, so the hand-off to
                // UpdateActivity shows no animation.
                overridePendingTransition(0, 0)
                finish()
            }

            ENTRY_TYPE_SERVICE_CENTER_POLICY -> {
                gotoServiceCenterPolicyDialog()
            }
            
            ENTRY_TYPE_HIBOARD_POLICY -> {
                gotoHiboaredPolicyDialog()
            }

            else -> {
                finish()
            }
        }
        // The begin/end instrumentation pair brackets every branch, including those that call
        // finish.
        NBSAppInstrumentation.activityCreateEndIns()
    }
    
    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }
    
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
    
    override fun onKeyDown(keyCode: Int, keyEvent: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, keyEvent)
    }
    
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }
    
    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }
    
    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
        // Every stop finishes the activity, whatever entry type started it, so it is never resumed
        // from the background.
        finish()
    }


    /**
     * Launcher
     */
    companion object Launcher {
        private const val TAG = "DialogEntryActivity"
        private const val ENTRY_TYPE = "entry_type"
        private const val ENTRY_TYPE_UPDATE = 1
        private const val ENTRY_TYPE_SERVICE_CENTER_POLICY = 2
        private const val ENTRY_TYPE_HIBOARD_POLICY = 3
        private const val EXTRA_NEED_UPDATE_FORCED = "EXTRA_NEED_UPDATE_FORCED"
        private const val TIMES_KEY = "push_click_times"
        /**
         * The two request codes must differ so onActivityResult can tell the policy flows apart.
         */
        private const val REQUEST_CODE_FOR_RESULT_SERVICE_CENTER = 100
        private const val REQUEST_CODE_HIBOARD = 101
        private const val EXTRA_SIGN_STATE = "sign_state"
        private const val EXTRA_SWITCH_STATE = "switch_state"
        private const val HIBOARD_POLICY_ACTION = "org.brivirel.action.HIBOARD_POLICY"
        private const val HIBOARD_POLICY_RESULT_CODE = "org.brivirel.extra.HIBOARD_RESULT_CODE"
        private const val HIBOARD_POLICY_SIGN_STATE = "org.brivirel.extra.HIBOARD_SIGN_STATE"
        private const val SERVICE_CENTER_POLICY_ACTION = "org.brivirel.action.SERVICE_CENTER_POLICY"
        private const val SERVICE_CENTER_POLICY_RESULT_CODE = "org.brivirel.extra.RESULT_CODE"
        private const val SERVICE_CENTER_POLICY_SIGN_STATE = "org.brivirel.extra.SIGN_STATE"

        /**
         * Only entryType 1, 2 or 3 does anything but finish. NEW_TASK lets a non-activity context
         * start it, and CLEAR_TASK clears the task it lands in before it starts.
         */
        fun start(entryType: Int, context: Context) {
            val intent = Intent(context, DialogEntryActivity::class.java).apply {
                putExtra(ENTRY_TYPE, entryType)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            context.startActivity(intent)
        }
    }
}
