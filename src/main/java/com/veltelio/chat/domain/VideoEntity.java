/*
 * A mutable record with public fields for one video: ID, duration, size, file path and title.
 */
package com.veltelio.chat.domain;

public class VideoEntity {
	public int ID, duration, size;
	public String filePath, title;
}
