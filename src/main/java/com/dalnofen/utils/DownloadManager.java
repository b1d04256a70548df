package com.dalnofen.utils;

/**
 * DownloadsAdapter creates one; links are opened outside the app, so it has nothing to do yet.
 */
public class DownloadManager {
}
