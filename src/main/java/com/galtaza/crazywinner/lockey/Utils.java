/*
 * Turns DownloadManager status and reason codes into short English labels for display. Both
 * methods are stateless and fall back to a default label for any code they do not list.
 */
package com.galtaza.crazywinner.lockey;

import android.app.DownloadManager;

public final class Utils {
    /**
     * Values outside the five known status constants, such as a combined bit mask, give "Unknown
     * status".
     */
    public static String getStatus(int status) {
        switch (status) {
            case DownloadManager.STATUS_PENDING: return "Pending";
            case DownloadManager.STATUS_RUNNING: return "Downloading";
            case DownloadManager.STATUS_PAUSED: return "Paused";
            case DownloadManager.STATUS_SUCCESSFUL: return "Finished";
            case DownloadManager.STATUS_FAILED: return "Failed";
            default: return "Unknown status";
        }
    }

    /**
     * Only ERROR_* codes are mapped, so pause reasons and any other value return "Unknown error".
     */
    public static String getReason(int reason) {
        switch (reason) {
            case DownloadManager.ERROR_CANNOT_RESUME: return "Cannot resume";
            case DownloadManager.ERROR_DEVICE_NOT_FOUND: return "No external storage";
            case DownloadManager.ERROR_FILE_ALREADY_EXISTS: return "File already exists";
            case DownloadManager.ERROR_FILE_ERROR: return "File error";
            case DownloadManager.ERROR_HTTP_DATA_ERROR: return "HTTP data error";
            case DownloadManager.ERROR_INSUFFICIENT_SPACE: return "Not enough space";
            case DownloadManager.ERROR_TOO_MANY_REDIRECTS: return "Too many redirects";
            case DownloadManager.ERROR_UNHANDLED_HTTP_CODE: return "Unhandled HTTP code";
            default: return "Unknown error";
        }
    }
}
