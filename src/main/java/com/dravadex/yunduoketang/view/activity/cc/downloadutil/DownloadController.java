/*
 * Keeps the video download queue in two static lists: downloadingList holds unfinished entries and
 * downloadedList holds finished ones, each a DownloaderWrapper around a DownloadInfo persisted
 * through DataSet. init rebuilds both lists from DataSet. Insert, delete, pause and resume calls
 * change one entry and write its DownloadInfo back. update and resumeDownLoad move finished
 * entries across and start waiting or paused ones, at most three per call. The class also maps
 * lesson ids onto one CCDownloadListener per video and tells attached Observers to refresh after
 * update and resumeDownLoad.
 */
package com.dravadex.yunduoketang.view.activity.cc.downloadutil;

import com.dravadex.yunduoketang.service.CCDownloadListener;
import com.dravadex.yunduoketang.service.YunduoDownloadService;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.view.activity.cc.DataSet;
import com.dravadex.yunduoketang.view.activity.cc.DownloadInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Status codes: 100 waiting, 200 downloading, 300 paused, 400 finished.
 */
public class DownloadController {
	
	 public static ArrayList<DownloaderWrapper> downloadingList = new ArrayList<DownloaderWrapper>();
	 public static ArrayList<DownloaderWrapper> downloadedList = new ArrayList<DownloaderWrapper>();

	 /**
	  * When true, init returns at once, so the lists built earlier are kept; it is changed only
	  * through setBackDownload.
	  */
	 private static boolean isBackDownload = false;

	 int count = 0;

	 public static void init(){
		 if (isBackDownload) {
		 	return;
		 }
		 List<DownloadInfo> downloadInfos = DataSet.getDownloadInfos();
	 	 downloadingList.clear();
	 	 downloadedList.clear();
	 	 // Attached observers are dropped as well, so a view has to attach after init runs.
	 	 observers.clear();
		 for (DownloadInfo downloadInfo : downloadInfos) {
		 	 DownloaderWrapper downloaderWrapper = new DownloaderWrapper(downloadInfo);
		 	 // Every stored status other than 400 goes to downloadingList. DataSet hands back an
		 	 // entry stored as waiting or running as paused (300), because no transfer outlives
		 	 // the process, so nothing restarts here: the entry goes on when the user resumes it.
		 	 if (downloadInfo.getStatus() == 400) {
		 	 	 downloadedList.add(downloaderWrapper);
			 } else {
		 	 	 downloadingList.add(downloaderWrapper);
			 }
		 }
	 }

	 public static void insertDownloadInfo(String title,String videoId) {
	 	 // Definition 0 is used when the caller gives none.
	 	 insertDownloadInfo(title,videoId,0);
	 }

	 public static void insertDownloadInfo(String title,String videoId, int definition) {
          // The new entry starts as waiting (100) with zero sizes and the current date. It is
          // appended to downloadingList and persisted but not started; a later update call starts
          // it once fewer than three entries are running.
          DownloadInfo downloadInfo = new DownloadInfo(title, videoId, 100, 0L,0L, new Date());
          downloadInfo.setDefinition(definition);
          DownloaderWrapper downloaderWrapper = new DownloaderWrapper(downloadInfo);
		  downloadingList.add(downloaderWrapper);
		 DataSet.addDownloadInfo(downloadInfo);
	 }

	 public static void deleteDownloadingInfo(int position) {
		 synchronized (downloadedList) {
			// position indexes downloadingList, so an out-of-range value throws from
			// ArrayList.remove. The transfer is then cancelled and its stored record is removed by
			// title.
			DownloaderWrapper downloaderWrapper = downloadingList.remove(position);
			downloaderWrapper.cancel();
			DataSet.removeDownloadInfo(downloaderWrapper.getDownloadInfo().getTitle());
		}
	 }
	 
	 public static void deleteDownloadedInfo(int position) {
		 synchronized (downloadedList) {
			DownloaderWrapper downloaderWrapper = downloadedList.remove(position);
			downloaderWrapper.cancel();
			DataSet.removeDownloadInfo(downloaderWrapper.getDownloadInfo().getTitle());
		}
	 }

	/**
	 * Removes the wrapper, matched by identity, from whichever list holds it. Unlike the
	 * position-based deletes, it neither cancels the transfer nor touches DataSet.
	 */
	public static void deleteDownloadInfo(DownloaderWrapper downloaderWrapper) {
		if (CheckUtil.isEmpty(downloaderWrapper)) {
			return;
		}
		synchronized (downloadedList) {
			if (CheckUtil.isNotEmpty(downloadedList) && downloadedList.contains(downloaderWrapper)) {
				Iterator<DownloaderWrapper> iterator = downloadedList.iterator();
				while (iterator.hasNext()) {
					DownloaderWrapper next = iterator.next();
					if (next == downloaderWrapper) {
						iterator.remove();
					}
				}
			}
		}
		synchronized (downloadedList) {
			if (CheckUtil.isNotEmpty(downloadingList) && downloadingList.contains(downloaderWrapper)) {
				Iterator<DownloaderWrapper> iterator = downloadingList.iterator();
				while (iterator.hasNext()) {
					DownloaderWrapper next = iterator.next();
					if (next == downloaderWrapper) {
						iterator.remove();
					}
				}
			}
		}
	}

	 public static void addCCDownloadListener(YunduoDownloadService yunduoDownloadService, long lessObjId, String vid){
		// A blank vid or an unknown video does nothing. Otherwise the wrapper's listener is
		// created on first use, and later lesson ids are added to that same listener, so one
		// listener serves every lesson sharing the video.
		if (CheckUtil.isEmpty(vid)) {
			return;
		}
		DownloaderWrapper downloaderWrapper = getDownloaderWrapperByVid(vid);
	 	if (CheckUtil.isNotEmpty(downloaderWrapper)) {
	 		CCDownloadListener ccDownloadListener = downloaderWrapper.getCcDownloadListener();
	 		if (CheckUtil.isEmpty(ccDownloadListener)) {
	 			ccDownloadListener = new CCDownloadListener(yunduoDownloadService,lessObjId, vid);
			} else {
	 			ccDownloadListener.addLessonid2List(lessObjId);
			}
	 		downloaderWrapper.setCcDownloadListener(ccDownloadListener);
		}
	 }

	/**
	 * @return true 还有其他的视频还在下载 false 全部下载完毕
	 */
	 public static boolean clearCCDownloadListener(long lessObjId, String videoId) {
		DownloaderWrapper downloaderWrapper = getDownloaderWrapperByVid(videoId);
		if (CheckUtil.isNotEmpty(downloaderWrapper)) {
			CCDownloadListener ccDownloadListener = downloaderWrapper.getCcDownloadListener();
			if (CheckUtil.isNotEmpty(ccDownloadListener)) {
				ccDownloadListener.removeLessonidFromList(lessObjId);
				return ccDownloadListener.getListenerNum() > 0;
			}
		}
		// Also false when videoId has no wrapper or its wrapper has no listener.
		return false;
	 }
	 
	 /**
	  * Matches videoId ignoring case, tries downloadingList before downloadedList, and returns
	  * null when neither list has it. A match in downloadedList is also forced to status 400.
	  */
	 public static DownloaderWrapper getDownloaderWrapperByVid(String videoId) {
		 DownloaderWrapper downloaderWrapper = null;
		 synchronized (downloadingList) {
			 for (DownloaderWrapper downloadWrapper: downloadingList) {
				 if (downloadWrapper.getDownloadInfo().getVideoId().equalsIgnoreCase(videoId)) {
					 downloaderWrapper = downloadWrapper;
					 break;
				 }
			 }
		 }		
		 if (CheckUtil.isNotEmpty(downloaderWrapper)) {
			 return downloaderWrapper;
		 }
		 synchronized (downloadedList) {
			 for (DownloaderWrapper currentDownloaderWrapper: downloadedList) {
				DownloadInfo downloadInfo = currentDownloaderWrapper.getDownloadInfo();
				 if (downloadInfo.getVideoId().equalsIgnoreCase(videoId)) {
					 downloadInfo.setStatus(400);
					 downloaderWrapper = currentDownloaderWrapper;
					 break;
				 }
			 }	
		 }
		 return downloaderWrapper;
	 }

	 public static void update() {
		 synchronized (downloadingList) {
			 Iterator<DownloaderWrapper> iterator = downloadingList.iterator();
			 int downloadingCount = 0;
			 while (iterator.hasNext()) {
				 DownloaderWrapper next = iterator.next();
				 int status = next.getStatus();
				 if (status == 400) {
					 // The move goes through the iterator's remove so the loop over
					 // downloadingList stays valid.
					 iterator.remove();
					 downloadedList.add(next);
				 } else if (status == 200) {
					 downloadingCount ++;
				 }
			 }
			 // start the first waiting task while fewer than three are running
			 if (downloadingCount < 3) {
				 // At most one task starts per call. With two running and three waiting, only the
				 // first waiting entry starts, so filling every free slot takes repeated update
				 // calls.
				 for (DownloaderWrapper next : downloadingList) {
					 if (next.getStatus() == 100) {
						 next.start();
						 DataSet.updateDownloadInfo(next.getDownloadInfo());
						 break;
					 }
				 }
			 }
			 notifyUpdate();
		 }
	 }
	 
	public static void resumeDownLoad(){
        synchronized (downloadedList) {
        	int downloadingCount = 0;
        	int startCount = 0;
        	Iterator<DownloaderWrapper> iterator = downloadingList.iterator();
        	while (iterator.hasNext()) {
        		DownloaderWrapper next = iterator.next();
				int status = next.getStatus();
				if (status == 400) {
					iterator.remove();
					downloadedList.add(next);
				} else if (status == 200) {
        			// Entries still marked running are restarted, up to three; any beyond that go
        			// back to waiting.
        			if (startCount < 3 ) {
						next.start();
        				DataSet.updateDownloadInfo(next.getDownloadInfo());
        				startCount ++;
					} else {
        				next.setToWait();
        				DataSet.updateDownloadInfo(next.getDownloadInfo());
					}
					downloadingCount ++;
				}
			}
        	// Paused entries are considered only when fewer than three were found running, and
        	// they share the same limit of three starts. For example, with one running and four
        	// paused, the running one and two paused ones start and the last two are set to
        	// waiting.
        	if (downloadingCount < 3) {
				for (DownloaderWrapper next : downloadingList) {
					if (next.getStatus() == 300) {
						if (startCount < 3) {
							next.start();
							DataSet.updateDownloadInfo(next.getDownloadInfo());
							startCount ++;
						} else {
							next.setToWait();
							DataSet.updateDownloadInfo(next.getDownloadInfo());
						}
					}
				}
			}
        	notifyUpdate();
        }
    }
	 
	 public static void startAllDownload(int position){
		 synchronized (downloadedList) {
			 // Acts only on the entry at position. A paused entry resumes if fewer than three are
			 // running and is otherwise queued as waiting; its record is written back whatever its
			 // status.
			 DownloaderWrapper downloadWrapper = downloadingList.get(position);			 
				 if (downloadWrapper.getStatus()==300) {
					 if (getDownloadingCount()<3) {
						 downloadWrapper.resume();
					 } else {
						 downloadWrapper.setToWait();
					 }
				 }
				 DataSet.updateDownloadInfo(downloadWrapper.getDownloadInfo());
		 }
	 }
	 
	 public static void pauseAllDownload(int position){
		 synchronized (downloadedList) {
			 DownloaderWrapper downloaderWrapper = downloadingList.get(position);	
			 int status  = downloaderWrapper.getStatus();
			 // Running or waiting entries are paused. Paused or finished ones are left as they are
			 // but still written back.
			 if(status==200 || status==100 ) {
				 downloaderWrapper.pause();	
			 }
			 DataSet.updateDownloadInfo(downloaderWrapper.getDownloadInfo());
		 }
	 }
	 
	 public static void parseItemClick(int position){
		 synchronized (downloadedList) {
			 // Toggles the entry: running pauses, paused resumes or waits as in startAllDownload,
			 // and a waiting entry stays waiting.
			 DownloaderWrapper downloaderWrapper = downloadingList.get(position);
			 int downloadStatus = downloaderWrapper.getStatus();
			 if (downloadStatus == 200) {
				 downloaderWrapper.pause();
			 }
			 else if (downloadStatus == 300) {
				 if (getDownloadingCount()<3) {
					 downloaderWrapper.resume();
				 } else {
					 downloaderWrapper.setToWait();
				 }				 
			 }
			 DataSet.updateDownloadInfo(downloaderWrapper.getDownloadInfo());
		 }
	 }
	 public static void parseItemVidClick( String videoId ){
		 synchronized (downloadedList) {
			 for (DownloaderWrapper downloadWrapper : downloadingList) {
				 // Uses an exact, case-sensitive match, unlike the case-insensitive lookup in
				 // getDownloaderWrapperByVid, and applies the same toggle as parseItemClick to
				 // every matching entry.
				 if (downloadWrapper.getDownloadInfo().getVideoId().equals((videoId))) {
					 int downloadStatus = downloadWrapper.getStatus();
					 if (downloadStatus == 200) {
						 downloadWrapper.pause();
					 }
					 else if (downloadStatus == 300) {
						 if (getDownloadingCount()<3) {
							 downloadWrapper.resume();
						 } else {
							 downloadWrapper.setToWait();
						 }					 
					 }
					 DataSet.updateDownloadInfo(downloadWrapper.getDownloadInfo());
				 }
			}

		 }
	 }
	 
	 /**
	  * Counts only entries in downloadingList that report 200; waiting or paused entries take no
	  * slot.
	  */
	 private static int getDownloadingCount() {
		 int downloadingCount = 0;
		 synchronized (downloadedList) {
			 for (DownloaderWrapper downloadWrapper : downloadingList) {
				 int downloadStatus = downloadWrapper.getStatus();
				 if (downloadStatus == 200) {
					 downloadingCount = downloadingCount + 1;
				 }
			}
		 }
		 return downloadingCount;
	 }

	 /**
	  * 观察者模式
	  * 用于当数据改变的时候通知视图刷新ui
	  */
	 public interface Observer {
		 public void update();
	 }

	public static void setBackDownload(boolean back) {
		DownloadController.isBackDownload = back;
	}

	public static List<Observer> observers = new ArrayList<>();

	public static void attach(Observer observer) {
		observers.add(observer);
	}

	public static void detach(Observer observer) {
		observers.remove(observer);
	}

	/**
	 * Calls each attached observer in the order attach added them, on the caller's thread.
	 */
	public static void notifyUpdate() {
		if (observers.size() > 0) {
			for (Observer observer : observers) {
				observer.update();
			}
		}
	}
}
