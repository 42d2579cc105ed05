/*
 * Streams one block of a file as a binary part of an HTTP multipart request, so a large file can
 * be sent as a series of blocks. Blocks are numbered from 1. The constructor sets the block's
 * length from its index and the total block count. writeTo seeks to (index - 1) * defaultSize and
 * copies that block in 1024-byte reads. getContentLength reports the length the constructor set.
 */
package com.veltelio.chat.widget;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.AbstractContentBody;
import org.apache.http.entity.mime.content.ContentBody;

@SuppressWarnings("deprecation")
public class BlockStreamBody extends AbstractContentBody implements ContentBody {
	/**
	 * Every block except the last is 5 MiB, 5,242,880 bytes; the seek offsets in writeTo use the
	 * same value.
	 */
	public final static long defaultSize = 1024 * 1024 * 5;// 设置块大小

	private int blockNum = 0;// 总块数
	private int blockIndex = 0;// 当前块位置
	private long blockSize;// 当前块的大小
	private File file = null;// 文件对象
	private String fileName = null;

	/**
	 * 私有的操作
	 */
	private BlockStreamBody(final ContentType contentType) {
		super(contentType);

	}

	/**
	 * 构建函数，用于构造分块内容。
	 * 
	 * @param blockNum
	 *            总块数量
	 * @param blockIndex
	 *            当前块位置
	 * @param file
	 *            文件对象
	 */
	public BlockStreamBody(final int blockNum, final int blockIndex,
			final File file) {
		this(ContentType.APPLICATION_OCTET_STREAM);
		this.blockNum = blockNum;
		this.blockIndex = blockIndex;
		this.file = file;
		this.fileName = file.getName();
		// Earlier blocks get the full size and the last one gets the remainder. For example, a 12
		// MiB file in 3 blocks gives block 3 a length of 12 - 2 * 5 = 2 MiB.
		if (blockIndex < blockNum) {
			this.blockSize = defaultSize;
		} else {
			this.blockSize = file.length() - (blockNum - 1) * defaultSize;
		}

	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		byte b[] = new byte[1024];
		// 以只读的方式创建RandomAccessFile对象
		RandomAccessFile raf = new RandomAccessFile(this.file, "r");
		try {
			// Block 1 starts at offset 0, so it needs no seek.
			if (this.blockIndex == 1) {
				long temp = 0;// 临时字节数
				// The loop copies whole 1024-byte chunks while at least 1024 bytes of the block
				// remain, then reads the tail. For a block size of 2500, the loop runs twice (2048
				// bytes) and the tail read takes 452.
				int len = 0;
				// 循环每次读取1024个字节
				while (temp <= this.blockSize - 1024) {
					len = raf.read(b, 0, 1024);
					temp += 1024;
					out.write(b, 0, len);
				}
				if (temp <= this.blockSize) {
					len = raf.read(b, 0, (int) (this.blockSize - temp));
					out.write(b, 0, len);

				}
			} else {
				// The last block is copied until end of file instead of being counted, which
				// covers the remainder length the constructor set.
				if (this.blockIndex >= blockNum) {
					// 移动到文件指定的位置
					raf.seek((this.blockIndex - 1) * defaultSize);
					// 一直循环到文件结束
					int len = 0;
					while ((len = raf.read(b, 0, 1024)) != -1) {
						out.write(b, 0, len);
					}
				}else{
					raf.seek((this.blockIndex - 1) * defaultSize);
					long temp = 0;// 临时字节数
					int len = 0;
					// 循环每次读取1024个字节
					while (temp <= this.blockSize - 1024) {
						len = raf.read(b, 0, 1024);
						temp += 1024;
						out.write(b, 0, len);
					}
					if (temp <= this.blockSize) {
						len = raf.read(b, 0, (int) (this.blockSize - temp));
						out.write(b, 0, len);

					}
				}


			}
			out.flush();
		} finally {
			// 关闭文件
			raf.close();
		}
	}

	@Override
	public String getCharset() {
		// No charset is given, matching the binary transfer encoding below.
		return null;
	}

	@Override
	public String getTransferEncoding() {
		return "binary";
	}

	@Override
	public String getFilename() {
		return this.fileName;
	}

	@Override
	public long getContentLength() {
		return this.blockSize;
	}

	@Override
	public String getMediaType() {
		return null;
	}

	@Override
	public String getMimeType() {
		return null;
	}

	@Override
	public String getSubType() {
		return null;
	}
}
