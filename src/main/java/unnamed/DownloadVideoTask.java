/*
 * Download task record extending DbBean that holds identity, source, progress and file details,
 * mostly as strings. Identity is the taskKey alone, used by both equals and hashCode. Several text
 * values are interpreted on demand: completed must be the string "true", videoType "1" marks HLS,
 * and percent is parsed as a float. taskState 6 and 7 mark success and error. The getters for the
 * size, speed and percent strings compute them on each call from the numeric fields through
 * formatFileSize and PercentFormatter. clone makes its copy by a JSON round trip.
 */
package unnamed;

import af.db.tables.DbBean;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class DownloadVideoTask extends DbBean {
   private String cachedLength;
   private String cachedTs;
   /**
    * Completion flag stored as text; isComplete treats only the exact string "true" as done.
    */
   private String completed;
   private String cover;
   private Long createTime;
   private String downloadMediaJson;
   private Integer downloadMediaPosition;
   /**
    * Bytes downloaded so far. getDownloadSizeString formats this value, not the downloadSizeString
    * field.
    */
   private long downloadSize;
   private String downloadSizeString;
   private Long downloadTime;
   private int errorCode;
   private String ext;
   private String exta;
   private String extb;
   private String fileName;
   private String filePath;
   private String finalUrl;
   private Long id;
   private Boolean isPaused;
   private String mFileHash;
   private M3u8Playlist mM3U8;
   private String mSaveDir;
   private String mimeType;
   /**
    * Progress as text holding a float; getPercentString parses it and gives an empty string when
    * it cannot.
    */
   private String percent;
   private String percentString;
   private String sourceId;
   /**
    * Speed in the unit formatFileSize treats as bytes; getSpeedString truncates it to a long and
    * appends "/s".
    */
   private float speed;
   private String speedString;
   /**
    * Sole identity used by equals and hashCode; with a null or empty key, the task equals no
    * other.
    */
   private String taskKey;
   private Integer taskState;
   private String totalLength;
   private long totalSize;
   private String totalTs;
   private Integer type;
   private String videoJson;
   private String videoTitle;
   /**
    * Integer in text form: "1" makes isHlsType true, and a non-numeric value makes it throw.
    */
   private String videoType;
   private String videoUrl;

   /**
    * Sets the 26 given values. isPaused, finalUrl, errorCode, speed, mM3U8, downloadSize,
    * totalSize, mSaveDir, mFileHash and the three display strings keep their defaults.
    */
   public DownloadVideoTask(Long id, Integer type, String taskKey, String videoUrl, String videoTitle, String cover, String sourceId,
         String mimeType, Long downloadTime, String percent, Integer taskState, String videoType,
         String cachedLength, String totalLength, String cachedTs, String totalTs, String completed, String fileName,
         String filePath, String videoJson, String downloadMediaJson, Integer downloadMediaPosition, String ext,
         String exta, String extb, Long createTime) {
      this.id = id;
      this.type = type;
      this.taskKey = taskKey;
      this.videoUrl = videoUrl;
      this.videoTitle = videoTitle;
      this.cover = cover;
      this.sourceId = sourceId;
      this.mimeType = mimeType;
      this.downloadTime = downloadTime;
      this.percent = percent;
      this.taskState = taskState;
      this.videoType = videoType;
      this.cachedLength = cachedLength;
      this.totalLength = totalLength;
      this.cachedTs = cachedTs;
      this.totalTs = totalTs;
      this.completed = completed;
      this.fileName = fileName;
      this.filePath = filePath;
      this.videoJson = videoJson;
      this.downloadMediaJson = downloadMediaJson;
      this.downloadMediaPosition = downloadMediaPosition;
      this.ext = ext;
      this.exta = exta;
      this.extb = extb;
      this.createTime = createTime;
   }

   /**
    * Leaves every field null, zero or false.
    */
   public DownloadVideoTask() {
   }

   @Override
   public boolean equals(Object obj) {
      // Equal only when both taskKeys are non-null and non-empty and match exactly; all other
      // fields are ignored.
      String key = this.taskKey;
      if (key != null && obj instanceof DownloadVideoTask) {
         DownloadVideoTask other = (DownloadVideoTask)obj;
         String otherKey = other.taskKey;
         return otherKey != null && key != null && key.length() > 0 && other.taskKey.length() > 0 && other.taskKey.equals(this.taskKey);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Hashes only taskKey, with 0 when it is null, so equal keys give equal hashes as equals
      // requires.
      return this.taskKey == null ? 0 : this.taskKey.hashCode();
   }

   public boolean isComplete() {
      String completed = this.completed;
      boolean blank;
      // Null or whitespace-only text counts as not complete. Otherwise only the exact, untrimmed
      // "true" passes, so " true" or "TRUE" give false.
      if (completed == null || completed.trim().length() == 0) {
         blank = true;
      } else {
         blank = false;
      }

      boolean result = true;
      if (blank) {
         return false;
      } else if (!this.completed.equals("true")) {
         result = false;
      }

      return result;
   }

   public boolean isHlsType() {
      String videoType = this.videoType;
      // A null or empty videoType returns false without parsing; otherwise Integer.parseInt throws
      // NumberFormatException on text like "hls".
      return videoType != null && !videoType.isEmpty() && Integer.parseInt(this.videoType) == 1;
   }

   @Override
   public String toString() {
      // Each HashUtil.appendField call gets the field value, the closing quote and the next label,
      // so the labels run one step ahead of the values.
      StringBuilder builder = StringBuilders.newBuilder("DownloadVideoTask{id=");
      builder.append(this.id);
      builder.append(", taskKey='");
      HashUtil.appendField(builder, this.taskKey, '\'', ", videoUrl='");
      HashUtil.appendField(builder, this.videoUrl, '\'', ", videoTitle='");
      HashUtil.appendField(builder, this.videoTitle, '\'', ", cover='");
      HashUtil.appendField(builder, this.cover, '\'', ", sourceId='");
      HashUtil.appendField(builder, this.sourceId, '\'', ", mimeType='");
      HashUtil.appendField(builder, this.mimeType, '\'', ", downloadTime=");
      builder.append(this.downloadTime);
      builder.append(", percent='");
      HashUtil.appendField(builder, this.percent, '\'', ", taskState=");
      builder.append(this.taskState);
      builder.append(", videoType='");
      HashUtil.appendField(builder, this.videoType, '\'', ", cachedLength='");
      HashUtil.appendField(builder, this.cachedLength, '\'', ", totalLength='");
      HashUtil.appendField(builder, this.totalLength, '\'', ", cachedTs='");
      HashUtil.appendField(builder, this.cachedTs, '\'', ", totalTs='");
      HashUtil.appendField(builder, this.totalTs, '\'', ", completed='");
      HashUtil.appendField(builder, this.completed, '\'', ", fileName='");
      HashUtil.appendField(builder, this.fileName, '\'', ", filePath='");
      HashUtil.appendField(builder, this.filePath, '\'', ", videoJson='");
      HashUtil.appendField(builder, this.videoJson, '\'', ", downloadMediaJson='");
      HashUtil.appendField(builder, this.downloadMediaJson, '\'', ", downloadMediaPosition=");
      builder.append(this.downloadMediaPosition);
      builder.append(", ext='");
      HashUtil.appendField(builder, this.ext, '\'', ", exta='");
      HashUtil.appendField(builder, this.exta, '\'', ", extb='");
      HashUtil.appendField(builder, this.extb, '\'', ", createTime=");
      builder.append(this.createTime);
      builder.append(", isPaused=");
      builder.append(this.isPaused);
      builder.append(", finalUrl='");
      HashUtil.appendField(builder, this.finalUrl, '\'', ", errorCode=");
      builder.append(this.errorCode);
      builder.append(", speed=");
      builder.append(this.speed);
      builder.append(", speedString='");
      HashUtil.appendField(builder, this.speedString, '\'', ", mM3U8=");
      builder.append(this.mM3U8);
      builder.append(", downloadSize=");
      builder.append(this.downloadSize);
      builder.append(", downloadSizeString='");
      HashUtil.appendField(builder, this.downloadSizeString, '\'', ", percentString='");
      HashUtil.appendField(builder, this.percentString, '\'', ", totalSize=");
      builder.append(this.totalSize);
      builder.append(", mSaveDir='");
      HashUtil.appendField(builder, this.mSaveDir, '\'', ", mFileHash='");
      // mFileHash is appended directly, and its closing quote and the brace are added by hand.
      builder.append(this.mFileHash);
      builder.append('\'');
      builder.append('}');
      return builder.toString();
   }

   @Override
   public DownloadVideoTask clone() {
      // Copies by writing this object to JSON with Gson and parsing it back through
      // StringCodec.fromJson, so only what Gson serializes reaches the copy.
      String json = (new com.google.gson.Gson()).toJson(this);
      return StringCodec.fromJson(json, DownloadVideoTask.class);
   }

   public String getCachedLength() {
      return this.cachedLength;
   }

   public String getCachedTs() {
      return this.cachedTs;
   }

   public String getCompleted() {
      return this.completed;
   }

   public String getCover() {
      return this.cover;
   }

   public Long getCreateTime() {
      return this.createTime;
   }

   public String getDownloadMediaJson() {
      return this.downloadMediaJson;
   }

   public Integer getDownloadMediaPosition() {
      return this.downloadMediaPosition;
   }

   public long getDownloadSize() {
      return this.downloadSize;
   }

   public String getDownloadSizeString() {
      // Derived on each call from downloadSize; the stored downloadSizeString is not read.
      return formatFileSize(this.downloadSize);
   }

   public Long getDownloadTime() {
      return this.downloadTime;
   }

   public int getErrorCode() {
      return this.errorCode;
   }

   public String getExt() {
      return this.ext;
   }

   public String getExta() {
      return this.exta;
   }

   public String getExtb() {
      return this.extb;
   }

   public String getFileName() {
      return this.fileName;
   }

   public String getFilePath() {
      return this.filePath;
   }

   public String getFinalUrl() {
      return this.finalUrl;
   }

   public Long getId() {
      return this.id;
   }

   public Boolean getIsPaused() {
      return this.isPaused;
   }

   public String getMimeType() {
      return this.mimeType;
   }

   public String getPercent() {
      return this.percent;
   }

   public String getPercentString() {
      try {
         // PercentFormatter gets the parsed float, e.g. "45.5" becomes 45.5f. A null or
         // non-numeric percent throws inside the try and yields an empty string.
         String formatted = PercentFormatter.format(Float.parseFloat(this.percent));
         return formatted;
      } catch (Exception e) {
         return "";
      }
   }

   public String getSourceId() {
      return this.sourceId;
   }

   public float getSpeed() {
      return this.speed;
   }

   public String getSpeedString() {
      // Example: speed 1536.7 truncates to 1536, which formats as "1.50KB/s".
      return formatFileSize((long)this.speed) + "/s";
   }

   public String getTaskKey() {
      return this.taskKey;
   }

   public Integer getTaskState() {
      return this.taskState;
   }

   public String getTotalLength() {
      return this.totalLength;
   }

   public long getTotalSize() {
      return this.totalSize;
   }

   public String getTotalTs() {
      return this.totalTs;
   }

   public Integer getType() {
      return this.type;
   }

   public String getVideoJson() {
      return this.videoJson;
   }

   public String getVideoTitle() {
      return this.videoTitle;
   }

   public String getVideoType() {
      return this.videoType;
   }

   public String getVideoUrl() {
      return this.videoUrl;
   }

   public String getmFileHash() {
      return this.mFileHash;
   }

   public M3u8Playlist getmM3U8() {
      return this.mM3U8;
   }

   public String getmSaveDir() {
      return this.mSaveDir;
   }

   public boolean isErrorState() {
      // Comparing the Integer taskState with an int unboxes it, so a null state throws
      // NullPointerException here and in isSuccessState.
      return this.taskState == 7;
   }

   public boolean isSuccessState() {
      return this.taskState == 6;
   }

   public void setCachedLength(String cachedLength) {
      this.cachedLength = cachedLength;
   }

   public void setCachedTs(String cachedTs) {
      this.cachedTs = cachedTs;
   }

   public void setCompleted(String completed) {
      this.completed = completed;
   }

   public void setCover(String cover) {
      this.cover = cover;
   }

   public void setCreateTime(Long createTime) {
      this.createTime = createTime;
   }

   public void setDownloadMediaJson(String downloadMediaJson) {
      this.downloadMediaJson = downloadMediaJson;
   }

   public void setDownloadMediaPosition(Integer downloadMediaPosition) {
      this.downloadMediaPosition = downloadMediaPosition;
   }

   public void setDownloadSize(long downloadSize) {
      this.downloadSize = downloadSize;
   }

   public void setDownloadTime(Long downloadTime) {
      this.downloadTime = downloadTime;
   }

   public void setErrorCode(int errorCode) {
      this.errorCode = errorCode;
   }

   public void setExt(String ext) {
      this.ext = ext;
   }

   public void setExta(String exta) {
      this.exta = exta;
   }

   public void setExtb(String extb) {
      this.extb = extb;
   }

   public void setFileName(String fileName) {
      this.fileName = fileName;
   }

   public void setFilePath(String filePath) {
      this.filePath = filePath;
   }

   public void setFinalUrl(String finalUrl) {
      this.finalUrl = finalUrl;
   }

   public void setId(Long id) {
      this.id = id;
   }

   public void setIsPaused(Boolean isPaused) {
      this.isPaused = isPaused;
   }

   public void setMimeType(String mimeType) {
      this.mimeType = mimeType;
   }

   public void setPercent(String percent) {
      this.percent = percent;
   }

   public void setSourceId(String sourceId) {
      this.sourceId = sourceId;
   }

   public void setSpeed(float speed) {
      this.speed = speed;
   }

   public void setTaskKey(String taskKey) {
      this.taskKey = taskKey;
   }

   public void setTaskState(Integer taskState) {
      this.taskState = taskState;
   }

   public void setTotalLength(String totalLength) {
      this.totalLength = totalLength;
   }

   public void setTotalSize(long totalSize) {
      this.totalSize = totalSize;
   }

   public void setTotalTs(String totalTs) {
      this.totalTs = totalTs;
   }

   public void setType(Integer type) {
      this.type = type;
   }

   public void setVideoJson(String videoJson) {
      this.videoJson = videoJson;
   }

   public void setVideoTitle(String videoTitle) {
      this.videoTitle = videoTitle;
   }

   public void setVideoType(String videoType) {
      this.videoType = videoType;
   }

   public void setVideoUrl(String videoUrl) {
      this.videoUrl = videoUrl;
   }

   public void setmFileHash(String mFileHash) {
      this.mFileHash = mFileHash;
   }

   public void setmM3U8(M3u8Playlist mM3U8) {
      this.mM3U8 = mM3U8;
   }

   public void setmSaveDir(String mSaveDir) {
      this.mSaveDir = mSaveDir;
   }

   /**
    * Scales by binary units, with cut-offs at 1024, 1048576 and 1073741824 and two decimals. For
    * example, 1572864 gives "1.50MB", 500 gives "500B", and zero or a negative size gives "0B".
    */
   private static String formatFileSize(long size) {
      StringBuffer buffer = new StringBuffer();
      // The ### integer part allows no leading zero, but every scaled value here is at least 1, so
      // output like "1.00KB" keeps its digit.
      NumberFormat format = new DecimalFormat("###.00");
      if (size >= 1073741824L) {
         buffer.append(format.format(size / 1.073741824E09));
         buffer.append("GB");
      } else if (size >= 1048576L) {
         buffer.append(format.format(size / 1.048576E06));
         buffer.append("MB");
      } else if (size >= 1024L) {
         buffer.append(format.format(size / 1024.0));
         buffer.append("KB");
      } else if (size <= 0L) {
         buffer.append("0B");
      } else {
         // Sizes from 1 to 1023 are printed as whole bytes with no decimals.
         buffer.append((int)size);
         buffer.append("B");
      }
      return buffer.toString();
   }
}
