/*
 * An IntentService that receives push messages handed over by NXBaseGcmBroadcastReceiver, turns
 * each into an NXNotification and decides whether to show it. Messages whose type does not match
 * the manifest group are dropped. In the foreground, a message is passed to notify() when isEngine
 * is set, or is posted only if it is forced. In the background it is always posted. Posting takes
 * IDs from the static NOTIFICATION_ID counter, groups entries by package name and, above API 23,
 * keeps a group summary under the reserved ID 1. The normal path and the filtered-out path both
 * end in completeWakefulIntent so the receiver's wake lock is released.
 */
package kr.co.callalin.npaccount.gcm;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import kr.co.callalin.mdev.log.NXLog;

public class NXBaseGcmIntentService extends IntentService {

	public final static String Version = "1.2.1";

	/**
	 * Reserved for the group summary; per-message IDs start at 2 so a message never replaces the
	 * summary.
	 */
	public final static int NOTIFICATION_GROUP_SUMMARY_ID = 1;
    /**
     * Static and shared by every post in the process, so notifications stack rather than replace
     * each other; it restarts at 2 with a new process.
     */
    public static int NOTIFICATION_ID = 2;

	/**
	 * Used by findForegroundProcess to split a uid into a per-user app id and a user index.
	 */
	private static final int APP_UID_OFFSET = 10000;
	private static final int USER_UID_RANGE = 100000;

	public NXBaseGcmIntentService() {
		super("NXBaseGcmIntentService");
		NXLog.debug("NXGcmNoti : NXBaseGcmIntentService");
	}

	/**
	 * Passing type=true makes foreground messages go to notify() instead of being posted only when
	 * forced.
	 */
	public NXBaseGcmIntentService(String name, boolean type) {
		super(name);
		this.isEngine = type;
		NXLog.debug("NXGcmNoti : " + name + " / isEngine : " + type);
	}

	private boolean isEngine = false;

	public final static String KEY_MESSAGE = "message";
	public final static String KEY_TYPE = "msgType";
	public final static String KEY_SENDER = "senderNPSN";
	public final static String KEY_META = "meta";
	public final static String KEY_OPEN_STORE = "openStore";
	public final static String KEY_FORCE = "force";
	public final static String KEY_SUBJECT = "subject";
    public final static String KEY_NOTIFICATION_SUMMARY_CONTENT = "com.callalin.nxgcmnoti.summary";
	public final static String KEY_NOTI_GROUP = "com.callalin.nxgcmnoti.group";
    public final static String KEY_STORE_URL = "com.callalin.nxgcmnoti.store.url";
	public final static String KEY_NOTI_COLOR = "com.callalin.nxgcmnoti.color";
	public final static String KEY_NOTI_ICON = "com.callalin.nxgcmnoti.icon";

	NotificationCompat.Builder builder;

	@Override
	protected void onHandleIntent(Intent intent) {
		NXLog.debug("NXGcmNoti : Native onHandleIntent");
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

		String messageType = gcm.getMessageType(intent);
		// Only non-empty "gcm" data messages are handled; other message types skip straight to
		// completing the wakeful intent.
		if (!extras.isEmpty() && "gcm".equals(messageType)) {

			NXBaseGcmIntentService$NXNotification notiData = new NXBaseGcmIntentService$NXNotification(this, extras);

			// Type 0 always passes; a positive type must equal the manifest group (default 2),
			// e.g. type 3 with group 2 is dropped.
			if (notiData.type > 0 && getNotiGroup(this) != notiData.type) {
				NXBaseGcmBroadcastReceiver.completeWakefulIntent(intent);
				return;
			}

			if (isRunningForeground(this)) {
			    NXLog.debug("NXGcmNoti : Running Foreground");
				if (isEngine) {
					NXLog.debug("NXGcmNoti : Engine sendNotification / isEngine : " + isEngine);
					notify(notiData);
				} else {
					NXLog.debug("NXGcmNoti : Native App");
					if (notiData.isForce) {
						sendNotification(this, notiData);
					}
				}
			} else {
				NXLog.debug("NXGcmNoti : Background");
				sendNotification(this, notiData);
			}
		}

		NXBaseGcmBroadcastReceiver.completeWakefulIntent(intent);
	}

	/**
	 * Hook for subclasses built with isEngine=true; the base version only logs and shows nothing.
	 */
	protected void notify(NXBaseGcmIntentService$NXNotification notification) {
		NXLog.debug("NXGcmNoti : Call Engine sendNotification");
	}

	/**
	 * Local pushes skip the type filter and the isForce check; both branches post the
	 * notification.
	 */
	public static void onLocalPush(Context context, Bundle extras) {
		NXBaseGcmIntentService$NXNotification notification = new NXBaseGcmIntentService$NXNotification(context, extras);
		if (isRunningForeground(context)) {
			sendNotification(context, notification);
		} else {
			sendNotification(context, notification);
		}
	}

	@SuppressLint("NewApi")
	protected static void sendNotification(Context context, NXBaseGcmIntentService$NXNotification notiData) {

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Post-increment, so the first call uses ID 2 and the next uses 3.
		int notiId = NXBaseGcmIntentService.NOTIFICATION_ID++;

		Intent intent = null;

		try {
			// With openStore set and a store URL in the manifest, the notification opens that URL;
			// otherwise it opens the launcher activity. A ClassNotFoundException aborts without
			// posting.
			if (notiData.doOpenStore) {
				Uri uri = getStoreUrl(context);
		        if(uri != null) {
					intent = new Intent(Intent.ACTION_VIEW, uri);
		        } else {
					intent = new Intent(context, Class.forName(getLaunchActivityClassName(context)));
		        }
			} else {
				intent = new Intent(context, Class.forName(getLaunchActivityClassName(context)));
			}
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
			return;
		}
		// Using notiId as the request code keeps each notification's PendingIntent distinct, so
		// earlier intents are not reused for later ones.
		PendingIntent pIntent = PendingIntent.getActivity(context, notiId, intent, 0);

		Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(notiData.iconResource)
                .setLargeIcon(largeIcon)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notiData.message))
                .setAutoCancel(true)
                .setLights(notiData.color, 1000, 1000)
                .setContentIntent(pIntent)
				.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
				.setContentTitle(notiData.subject)
				.setPriority(Notification.PRIORITY_HIGH)
				.setContentText(notiData.message);
        // All messages share the package name as group key, which the summary built in
        // updateNotificationSummary also uses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            builder.setGroup(context.getPackageName());
        }

		// NoSuchMethodError is caught because an older support library may lack setColor.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			try {
				builder.setCategory(Notification.CATEGORY_RECOMMENDATION)
						.setColor(notiData.color);
			} catch (NoSuchMethodError e) {
				NXLog.debug("NXGcmNoti : current android-support-v4.jar is not included setColor Methods. upgrade v4 jar file.");
			}
		}

		// Posted before the summary update so getActiveNotifications already counts this message.
		notificationManager.notify(notiId, builder.build());

        if (Build.VERSION.SDK_INT > 23) {
            try {
                updateNotificationSummary(notificationManager, notiData, context);
            } catch (NoSuchMethodError e) {
                NXLog.debug("NXGcmNoti : Current android SDK version is not included setGroupSummary Methods.");
            }
        }
    }

    /**
     * Counts active notifications minus the summary. Above one, it posts or refreshes the summary,
     * otherwise it cancels it. For example, active IDs {1,2,3} give 2 and repost the summary,
     * while {1,2} give 1 and cancel it.
     */
    protected static void updateNotificationSummary(NotificationManager notificationManager, NXBaseGcmIntentService$NXNotification notiData, Context context) {
        if (Build.VERSION.SDK_INT > 23) {
            StatusBarNotification[] activeNoties = notificationManager.getActiveNotifications();
            int count = activeNoties.length;
            for (StatusBarNotification noti : activeNoties) {
                if (noti.getId() == NOTIFICATION_GROUP_SUMMARY_ID) {
                    count--;
                    break;
                }
            }
            if (count > 1) {
                String summary = getNotiSummary(context);
                NotificationCompat.Builder groupSummaryBuilder = new NotificationCompat.Builder(context)
                        .setSmallIcon(notiData.iconResource)
                        .setStyle(new NotificationCompat.BigTextStyle().setSummaryText(summary))
                        .setGroup(context.getPackageName())
                        .setGroupSummary(true);
                notificationManager.notify(NOTIFICATION_GROUP_SUMMARY_ID, groupSummaryBuilder.build());
            } else {
                notificationManager.cancel(NOTIFICATION_GROUP_SUMMARY_ID);
            }
        }
    }

    /**
     * Skips ID 1 if the counter ever lands on it, so the summary slot is never taken.
     */
    private int nextNotificationId() {
		int id = NOTIFICATION_ID++;
		if (id == NOTIFICATION_GROUP_SUMMARY_ID) {
			id = NOTIFICATION_ID++;
		}
		return id;
	}

	/**
	 * The Context is ignored; the answer comes only from this process's own cgroup.
	 */
	protected static boolean isRunningForeground(Context context) {
		return isProcessForeground();
	}

	@SuppressLint("NewApi")
	public static boolean isScreenOn(Context context) {
		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// isInteractive is used on Lollipop and later; earlier versions use isScreenOn.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return powerManager.isInteractive();
		} else {
			return powerManager.isScreenOn();
		}
	}

	/**
	 * Returns the first package of the first running app process, or null when the list or its
	 * package list is empty.
	 */
	public static String getTopActivityL(Context context) {
		ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appList = actManager.getRunningAppProcesses();
		if (appList.size() > 0) {
			ActivityManager.RunningAppProcessInfo info = appList.get(0);
			if (info.pkgList.length > 0) {
				return info.pkgList[0].toString();
			}
		}
		return null;
	}

	/**
	 * Class name of the top activity in the most recent task.
	 */
	public static String getTopActivity(Context context) {
		ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningTaskInfo taskInfo = actManager.getRunningTasks(1).get(0);
		return taskInfo.topActivity.getClassName();
	}

	private static String getLaunchActivityClassName(Context context) {
		String packageName = context.getPackageName();
		// Resolves the launcher activity that is the default tap target in sendNotification.
		ComponentName comp = context.getPackageManager().getLaunchIntentForPackage(packageName).getComponent();
		return comp.getClassName();
	}

    protected static int getNotiGroup(Context context) {
        Bundle meta = getMetaData(context);
        if (meta != null) {
            Object o = meta.get(KEY_NOTI_GROUP);
            if (o != null) {
                return (Integer) o;
            } else {
                NXLog.debug("NXGcmNoti : Missing " + KEY_NOTI_GROUP + " value in AndroidManifest.xml");
            }
        }
        // Default group when the manifest declares none.
        return 2;
    }

    private static String getNotiSummary(Context context) {
        Bundle meta = getMetaData(context);
        if (meta != null) {
            Object o = meta.get(KEY_NOTIFICATION_SUMMARY_CONTENT);
            if (o != null) {
                return (String) o;
            } else {
                NXLog.debug("NXGcmNoti : Missing " + KEY_NOTIFICATION_SUMMARY_CONTENT + " value in AndroidManifest.xml");
            }
        }
        // Falls back to the application label when no summary text is declared.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    private static Uri getStoreUrl(Context context) {
        Uri uri = null;
        Bundle meta = getMetaData(context);
        if (meta != null) {
            Object o = meta.get(KEY_STORE_URL);
            if (o != null) {
                uri = Uri.parse((String) o);
            } else {
                NXLog.debug("NXGcmNoti : Missing " + KEY_STORE_URL + " value in AndroidManifest.xml");
            }
        }
        // Null when no URL is declared, which makes sendNotification fall back to the launcher
        // activity.
        return uri;
    }

    /**
     * Returns the manifest meta-data bundle, or null if there is none or the package lookup fails;
     * every caller null-checks it.
     */
    static Bundle getMetaData(Context context) {
        Bundle metaData = null;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = appInfo.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return metaData;
    }

	// Scans /proc for the interactive app process with the lowest oom_score.
	private static String findForegroundProcess() {
		final File[] pidDirs = new File("/proc").listFiles();

		int currentPriority = Integer.MAX_VALUE;
		String nameOfForegroundProcess = null;

		for (final File pidDir : pidDirs) {
			if (!pidDir.isDirectory()) {
				continue;
			}
			int pid;
			try {
				pid = Integer.parseInt(pidDir.getName());
			} catch (NumberFormatException e) {
				continue;
			}
			try {
				final String cgroup = readFile(String.format("/proc/%d/cgroup", pid));
				final String[] lines = cgroup.split("\n");

				// A process qualifies only when its cgroup file has exactly two lines, the second
				// ending in its pid and the first not ending in bg_non_interactive.
				if (lines.length == 2 && lines[1].endsWith(Integer.toString(pid)) && !lines[0].endsWith("bg_non_interactive")) {
					String name = readFile(String.format("/proc/%d/cmdline", pid));

					if (name.contains("com.android.systemui")) {
						continue;
					}
					final String[] cgparts = lines[1].split(":");

					// The third colon-separated field is a path whose second slash segment is read
					// as "uid_N".
					final String path = cgparts[2];
					final String uidPart = path.split("/")[1];
					final int uid = Integer.parseInt(uidPart.replace("uid_", ""));

					// Skip system uids
					if (uid < 1000 || uid > 1038) {
						// Strips the app offset, then one user range per loop, e.g. uid 110050
						// gives 100050, then userId 50 with userRange 1.
						int userId = uid - APP_UID_OFFSET;
						int userRange = 0;
						while(userId > USER_UID_RANGE) {
							userId -= USER_UID_RANGE;
							userRange++;
						}
						if (userId >= 0) {
							final File oom_score_adj_file = new File(String.format("/proc/%d/oom_score_adj", pid));
							// An unreadable oom_score_adj counts as 0; among qualifying processes
							// the one with the lowest oom_score wins.
							if (!oom_score_adj_file.canRead()
									|| Integer.parseInt(readFile(oom_score_adj_file.getAbsolutePath())) == 0) {
								int oomScore = Integer.parseInt(readFile(String.format("/proc/%d/oom_score", pid)));
								if (oomScore < currentPriority) {
									currentPriority = oomScore;
									nameOfForegroundProcess = name;
								}
							}
						}
					}
				}
			} catch (IOException e) {
				// An I/O error on one pid only skips that process; the scan goes on.
				e.printStackTrace();
			}
		}
		return nameOfForegroundProcess;
	}

	/**
	 * Joins lines with '\n' and adds no trailing newline; for an empty file, the null from the
	 * first readLine is appended as the text "null".
	 */
	private static String readFile(String path) throws IOException {
		final StringBuilder builder = new StringBuilder();
		final BufferedReader reader = new BufferedReader(new FileReader(path));
		builder.append(reader.readLine());
		String line;
		while ((line = reader.readLine()) != null) {
			builder.append('\n').append(line);
		}
		reader.close();
		return builder.toString();
	}

	/**
	 * Reports background only when this process's first cgroup line ends in bg_non_interactive;
	 * any exception while reading yields true.
	 */
	private static boolean isProcessForeground() {
		try {
			final int pid = android.os.Process.myPid();
			final String cgroup = readFile(String.format(Locale.getDefault(), "/proc/%d/cgroup", pid));
			final String[] lines = cgroup.split("\n");

			if (lines[0].endsWith("bg_non_interactive")) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

}
