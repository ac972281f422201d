/*
 * Runs SDK work in the background. enqueueWorkStart queues an intent under a job id read from
 * configuration, and onHandleWork logs that intent and passes it to WorkDispatcher along with this
 * service class.
 */
package jp.quavalor.popinfo.sdk;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import java.util.Set;

import jp.quavalor.popinfo.sdk.common.PLog;
import jp.quavalor.popinfo.sdk.common.ConfigReader;
import jp.quavalor.popinfo.sdk.manager.WorkDispatcher;

/**
 * JobService.
 */
public final class PopinfoJobService extends JobIntentService {

  @Override
  public void onHandleWork(Intent intent) {
    PLog.d("[PopinfoJobService] onHandleWork()");
    PLog.i("[PopinfoJobService] Intent: " + intent.getAction());
    // Extras are logged one per line, only when the SDK debug check passes and the intent carries
    // extras.
    if (PLog.isDebugSdk(this) && intent.getExtras() != null) {
      Set<String> keySet = intent.getExtras().keySet();
      for (String key : keySet) {
        PLog.v(key + ": " + intent.getExtras().get(key));
      }
    }
    WorkDispatcher.dispatch(this, PopinfoJobService.class, intent);
  }

  /**
   * 起動依頼
   *
   * @param context Context
   * @param work Intent
   */
  public static void enqueueWorkStart(Context context, Intent work) {
    int jobId;
    try {
      String id = ConfigReader.getConfigValue(context, "popinfo_job_id");
      // A value that fails to parse, such as a non-numeric string, lands in the catch, and job id
      // 9000 is used instead.
      jobId = Integer.valueOf(id);
    } catch (NumberFormatException e) {
      PLog.d("[PopinfoJobService] JobID value is invalied. Using Default JobID 9000.");
      jobId = 9000;
    }
    PLog.d("[PopinfoJobService] enqueueWork JobID: " + jobId);
    enqueueWork(context, PopinfoJobService.class, jobId, work);
  }
}
