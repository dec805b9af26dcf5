/*
 * Decodes all frames of a GIF stream into full-canvas Bitmaps with per-frame delays. read loads
 * the stream into a byte array and walks it with the position cursor, wrapping each block in a
 * small class that measures and copies its bytes. A graphic control block sets the pending
 * disposal and delay; each image is rebuilt as a one-frame GIF, decoded, drawn over the previous
 * composite and stored, then advanceFrame rolls the state over. getFrame, getDelay and
 * getFrameCount only read what read has stored.
 */
package cn.qualelor.cartoon.helper;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import cn.qualelor.cartoon.common.FileUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GifFrameDecoder {
	public static final int STATUS_OK = 0;

	public static final int STATUS_FORMAT_ERROR = 1;

	public static final int STATUS_OPEN_ERROR = 2;

	private static final byte TRAILER_BYTE = 0x3B;

	private static final byte IMAGE_SEPARATOR_BYTE = 0x2C;

	private static final byte EXTENSION_INTRODUCER_BYTE = 0x21;

	private static final byte GRAPHIC_CONTROL_LABEL = (byte) 0xF9;

	private static final byte APP_EXTENSION_LABEL = (byte) 0xFF;

	private static final byte COMMENT_LABEL = (byte) 0xFE;

	private static final byte PLAIN_TEXT_LABEL = (byte) 0x01;

	private static final int DEFAULT_DELAY = 100;

	private static final int MIN_DELAY = 20;

	private static final String TAG = GifFrameDecoder.class.getSimpleName();

	protected int status;

	protected int width;

	protected int height;

	/**
	 * Composite of the frame just decoded; advanceFrame copies it to previousFrame, which
	 * decodeCurrentFrame paints under the next image.
	 */
	protected Bitmap currentFrame;

	protected Bitmap previousFrame;

	protected ArrayList<Frame> frames;

	protected int frameCount;

	/**
	 * Disposal method of the latest control block, with 0 stored as 1; advanceFrame moves it to
	 * previousDisposalMethod and clears it.
	 */
	protected int disposalMethod = 0;

	protected int previousDisposalMethod = 0;

	protected int delay = 0;

	private ScreenDescriptor screenDescriptor;

	/**
	 * Not cleared between frames, so an image without its own control block is decoded with the
	 * last one read.
	 */
	private GraphicControlBlock graphicControl;

	private ImageDescriptor imageDescriptor;

	/**
	 * Read cursor into the byte array; each wrapper's size is added to it to reach the next block.
	 */
	private int position = 0;

	private final GifFrameDecoder selfRef = this;

	private static class Frame {
		public Bitmap bitmap;
		public int delay;

		public Frame(Bitmap bitmap, int delay) {
			this.bitmap = bitmap;
			this.delay = delay;
		}
	}

	public List<Frame> getFrames() {
		return frames;
	}

	/**
	 * Returns -1 for an index outside 0..frameCount-1, else the stored delay raised to
	 * DEFAULT_DELAY when under MIN_DELAY: a stored 10 ms comes back as 100. The result is also
	 * left in the delay field.
	 */
	public int getDelay(int n) {
		delay = -1;
		if ((n >= 0) && (n < frameCount)) {
			delay = frames.get(n).delay;
			if (delay < MIN_DELAY) {
				delay = DEFAULT_DELAY;
			}
		}
		return delay;
	}

	public int getFrameCount() {
		return frameCount;
	}

	public Bitmap getFirstFrame() {
		return getFrame(0);
	}

	/**
	 * Wraps n with modulo, so with 4 frames n = 6 gives frame 2; returns null before any frame
	 * exists. A negative n keeps a negative remainder and fails in the list lookup.
	 */
	public Bitmap getFrame(int n) {
		Bitmap bitmap = null;
		if (frameCount <= 0) {

			bitmap = null;

		} else {
			n = n % frameCount;
			bitmap = (frames.get(n)).bitmap;

		}

		return bitmap;
	}

	/**
	 * Returns STATUS_OK at the trailer byte, STATUS_FORMAT_ERROR when the data does not start with
	 * GIF, and STATUS_OPEN_ERROR for a null stream; running past the end of the data or meeting an
	 * unknown block byte throws IOException.
	 */
	public int read(InputStream in) throws IOException {
		reset();

		if (in != null) {
			byte[] data = FileUtils.readBytes(in);
			try {
				screenDescriptor = new ScreenDescriptor(data, position);
				position += screenDescriptor.size;

				width = screenDescriptor.getWidth();
				height = screenDescriptor.getHeight();
				if (!screenDescriptor.getSignature().equals("GIF")) {
					return STATUS_FORMAT_ERROR;
				}

				do {
					if (data[position] == TRAILER_BYTE) {

						break;

					} else if (data[position] == IMAGE_SEPARATOR_BYTE) {

						imageDescriptor = new ImageDescriptor(data, position);
						position += imageDescriptor.size;
						frameCount++;
						if (previousDisposalMethod > 0
								&& previousDisposalMethod == 3) {
							// restore to the frame shown before the previous one, before this
							// frame is composited over previousFrame
							if (frameCount - 2 > 0) {
								previousFrame = getFrame(frameCount - 2 - 1);
							} else {
								previousFrame = null;
							}
						}
						currentFrame = decodeCurrentFrame();
						// The Frame takes the delay of the latest control block; advanceFrame then
						// sets it back to 0 for the next image.
						frames.add(new Frame(currentFrame, delay));
						advanceFrame();

					} else if (data[position] == EXTENSION_INTRODUCER_BYTE) {

						// The byte after the introducer is the label that chooses the block type;
						// only the graphic control block is read, the others are just skipped by
						// their size.
						if (data[position + 1] == GRAPHIC_CONTROL_LABEL) {

							graphicControl = new GraphicControlBlock(data, position);
							position += graphicControl.size;

							this.disposalMethod = graphicControl.getDisposalMethod();
							if (this.disposalMethod == 0) {
								this.disposalMethod = 1;
							}
							// The block stores hundredths of a second, so a stored 5 becomes 50
							// ms.
							this.delay = graphicControl.getDelay() * 10;

						} else if (data[position + 1] == APP_EXTENSION_LABEL) {

							AppExtensionBlock appExtension = new AppExtensionBlock(
									data, position);
							position += appExtension.size;

						} else if (data[position + 1] == COMMENT_LABEL) {

							CommentBlock comment = new CommentBlock(data, position);
							position += comment.size;

						} else if (data[position + 1] == PLAIN_TEXT_LABEL) {

							PlainTextBlock plainText = new PlainTextBlock(data,
									position);
							position += plainText.size;

						} else {
							throw new IOException();
						}

					} else {
						throw new IOException();
					}
				} while (true);
			} catch (IndexOutOfBoundsException e) {
				throw new IOException(e);
			} catch (IllegalArgumentException e) {
				throw new IOException(e);
			}

			return status;
		} else {
			status = STATUS_OPEN_ERROR;
			return status;
		}
	}

	/**
	 * Called first by read to start with status OK, no frames and a fresh list.
	 */
	protected void reset() {
		status = STATUS_OK;
		frameCount = 0;
		frames = new ArrayList<Frame>();
	}

	/**
	 * Runs after each image: the decoded frame becomes the base for the next one, and pending
	 * disposal and delay are cleared, so an image without its own control block gets delay 0.
	 */
	protected void advanceFrame() {

		previousDisposalMethod = disposalMethod;
		previousFrame = currentFrame;
		disposalMethod = 0;
		delay = 0;

	}

	/**
	 * Builds an in-memory one-frame GIF from the screen descriptor, the current control block if
	 * any and the image block, closes it with the trailer and decodes it with BitmapFactory. The
	 * result is drawn at 0,0 over previousFrame on a new canvas-sized bitmap; if decoding fails
	 * previousFrame is reused, and with neither, null comes back.
	 */
	@SuppressLint("NewApi")
	private Bitmap decodeCurrentFrame() {
		Bitmap bitmap = null;

		ByteArrayOutputStream gifSource = new ByteArrayOutputStream();
		try {
			gifSource.write(screenDescriptor.data);

			if (graphicControl != null) {
				// When the image size differs from the canvas and the control block has no
				// transparency flag, the flag is set in the block's bytes before they are written.
				if (!(width == imageDescriptor.getWidth() && height == imageDescriptor
						.getHeight())
						&& graphicControl.hasTransparency() == 0) {
					graphicControl.enableTransparency();
				}
				gifSource.write(graphicControl.data);
			}
			gifSource.write(imageDescriptor.data);

			gifSource.write(TRAILER_BYTE);
			gifSource.flush();

			BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
			bitmapOptions.inMutable = true;

			bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
			Bitmap improvedBitmap = BitmapFactory.decodeStream(
					new BufferedInputStream(new ByteArrayInputStream(
							gifSource.toByteArray())));

			if (improvedBitmap != null) {
				if (previousFrame != null) {
					bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
					final Canvas canvas = new Canvas(bitmap);
					canvas.drawBitmap(previousFrame, 0, 0, null);
					canvas.drawBitmap(improvedBitmap, 0, 0, null);

				} else {
					bitmap = improvedBitmap;
				}
			} else {
				if (previousFrame != null) {
					bitmap = previousFrame;
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				gifSource.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return bitmap;

	}

	/**
	 * Copies the 6-byte signature and version, the 7-byte screen descriptor and, when the packed
	 * byte's top bit is set, a global color table of 3 * 2^(N+1) bytes, where N is the packed
	 * byte's low three bits. With N = 7 that is 13 + 768 = 781 bytes.
	 */
	private class ScreenDescriptor {

		public byte[] data;

		public int size;

		public ScreenDescriptor(byte[] data, int start) {

			boolean hasGlobalColorTable = (data[start + 10] & 0x80) != 0;

			int bitsPerPixel = (data[start + 10] & 0x07);

			size = 6 + 7;

			if (hasGlobalColorTable) {
				size += 3 * (int) Math.pow(2, bitsPerPixel + 1);
			}

			this.data = new byte[size];

			System.arraycopy(data, start, this.data, 0, size);
		}

		public String getSignature() {
			return new String(data, 0, 3);
		}

		public String getVersion() {
			return new String(data, 3, 3);
		}

		public int getWidth() {
			return (data[6] & 0xFF) + ((data[7] & 0xFF) << 8);
		}

		public int getHeight() {
			return (data[8] & 0xFF) + ((data[9] & 0xFF) << 8);
		}

		public int hasGlobalColorTable() {
			return (data[10] & 0x80) >> 7;
		}

		public int getColorResolution() {
			return (data[10] & 0x70) >> 4;
		}

		public int isSorted() {
			return (data[10] & 0x08) >> 3;
		}

		public int getGlobalTableSize() {
			return (data[10] & 0x07);
		}

		public int getBackgroundColorIndex() {
			return (data[11] & 0xFF);
		}

		public int getPixelAspectRatio() {
			return data[12];
		}

		/**
		 * Packs each RGB triple from byte 13 on into one 0xRRGGBB int; the array is empty when no
		 * global table is flagged.
		 */
		public int[] getGlobalColorTable() {
			int[] globalColorTable = null;

			if (hasGlobalColorTable() == 0) {
				globalColorTable = new int[0];
			} else {
				globalColorTable = new int[(int) Math
						.pow(2, getGlobalTableSize() + 1)];
				for (int i = 0; i < globalColorTable.length; i++) {
					globalColorTable[i] = ((data[3 * i + 13] & 0xFF) << 16)
							+ ((data[3 * i + 13 + 1] & 0xFF) << 8)
							+ (data[3 * i + 13 + 2] & 0xFF);
				}
			}

			return globalColorTable;
		}
	}

	/**
	 * Fixed 8-byte graphic control extension: introducer, label, block size, packed flags,
	 * little-endian delay in hundredths, transparent index and terminator.
	 */
	private class GraphicControlBlock {
		public byte[] data;

		public int size = 8;

		public GraphicControlBlock(byte[] data, int start) {
			this.data = new byte[size];
			System.arraycopy(data, start, this.data, 0, size);
		}

		public int getIntroducer() {
			return (data[0] & 0xFF);
		}

		public int getLabel() {
			return (data[1] & 0xFF);
		}

		public int getBlockSize() {
			return (data[2] & 0xFF);
		}

		public int getReserved() {
			return (data[3] & 0xE0) >> 5;
		}

		public int getDisposalMethod() {
			return (data[3] & 0x1C) >> 2;
		}

		public int hasUserInput() {
			return (data[3] & 0x02) >> 1;
		}

		public int hasTransparency() {
			return (data[3] & 0x01);
		}

		public int getDelay() {
			return (data[4] & 0xFF) + ((data[5] & 0xFF) << 8);
		}

		public int getTransparentIndex() {
			return data[6];
		}

		public void enableTransparency() {
			this.data[3] = (byte) Integer.parseInt(
					FileUtils.toHexString(
							getReserved() | getDisposalMethod()
									| hasUserInput() | 1, 2), 16);
		}

	}

	/**
	 * Measures an image: 10 descriptor bytes, an optional local color table, one LZW code size
	 * byte, then sub-blocks each led by a length byte, up to a zero length. With no local table
	 * and sub-blocks of 255 and 12 bytes, size is 10 + 1 + 256 + 13 + 1 = 281.
	 */
	private class ImageDescriptor {
		public int size;

		public byte[] data;

		public ImageDescriptor(byte[] data, int start) {

			boolean hasLocalColorTable = (data[start + 9] & 0x80) != 0;

			int bitsPerPixel = (data[start + 9] & 0x07);

			size = 10;

			if (hasLocalColorTable) {
				size += 3 * (int) Math.pow(2, bitsPerPixel + 1);
			}

			size += 1;

			int blockSize = data[size + start] & 0xFF;
			size += 1;
			while (blockSize != 0) {
				size += blockSize;
				blockSize = data[size + start] & 0xFF;
				size += 1;
			}


			this.data = new byte[size];

			System.arraycopy(data, start, this.data, 0, size);
		}

		public int getSeparator() {
			return (data[0] & 0xFF);
		}

		public int getLeft() {
			return (data[1] & 0xFF) + ((data[2] & 0xFF) << 8);
		}

		public int getTop() {
			return (data[3] & 0xFF) + ((data[4] & 0xFF) << 8);
		}

		public int getWidth() {
			return (data[5] & 0xFF) + ((data[6] & 0xFF) << 8);
		}

		public int getHeight() {
			return (data[7] & 0xFF) + ((data[8] & 0xFF) << 8);
		}

		public int hasLocalColorTable() {
			return (data[9] & 0x80) >> 7;
		}

		public int isInterlaced() {
			return (data[9] & 0x40) >> 6;
		}

		public int isSorted() {
			return (data[9] & 0x20) >> 5;
		}

		public int getReserved() {
			return (data[9] & 0x18) >> 2;
		}

		public int getLocalTableSize() {
			return (data[9] & 0x03);
		}

		public int[] getLocalColorTable() {
			int[] localColorTable = null;

			if (hasLocalColorTable() == 0) {
				localColorTable = new int[0];
			} else {
				localColorTable = new int[(int) Math
						.pow(2, getLocalTableSize() + 1)];
				for (int i = 0; i < localColorTable.length; i++) {
					localColorTable[i] = ((data[3 * i + 10] & 0xFF) << 16)
							+ ((data[3 * i + 10 + 1] & 0xFF) << 8)
							+ (data[3 * i + 10 + 2] & 0xFF);
				}
			}

			return localColorTable;
		}

		public int getLzwMinCodeSize() {
			if (hasLocalColorTable() == 0) {
				return (data[10] & 0xFF);
			} else {
				return (data[3 * (int) Math.pow(2, getLocalTableSize() + 1)
						+ 10] & 0xFF);
			}
		}
	}

	/**
	 * Skips an application extension: 14 fixed bytes (introducer, label, block size, 8-byte id,
	 * 3-byte code), then the same length-led sub-blocks as an image.
	 */
	private class AppExtensionBlock {
		public int size = 14;

		public byte[] data;

		public AppExtensionBlock(byte[] data, int start) {

			int blockSize = data[size + start] & 0xFF;
			size += 1;
			while (blockSize != 0) {
				size += blockSize;
				blockSize = data[size + start] & 0xFF;
				size += 1;
			}

			this.data = new byte[size];

			System.arraycopy(data, start, this.data, 0, size);
		}

		public int getIntroducer() {
			return (data[0] & 0xFF);
		}

		public int getLabel() {
			return (data[1] & 0xFF);
		}

		public int getBlockSize() {
			return (data[2] & 0xFF);
		}

		public String getAppId() {
			return new String(data, 3, 8);
		}

		public String getAuthCode() {
			return new String(data, 11, 3);
		}

	}

	/**
	 * Comment extension: only introducer and label come before its sub-blocks.
	 */
	private class CommentBlock {
		public int size = 2;

		public byte[] data;

		public CommentBlock(byte[] data, int start) {

			int blockSize = data[size + start] & 0xFF;
			size += 1;
			while (blockSize != 0) {
				size += blockSize;
				blockSize = data[size + start] & 0xFF;
				size += 1;
			}

			this.data = new byte[size];

			System.arraycopy(data, start, this.data, 0, size);
		}
	}

	/**
	 * Plain text extension: 15 fixed bytes come before its sub-blocks.
	 */
	private class PlainTextBlock {
		public int size = 15;

		public byte[] data;

		public PlainTextBlock(byte[] data, int start) {

			int blockSize = data[size + start] & 0xFF;
			size += 1;
			while (blockSize != 0) {
				size += blockSize;
				blockSize = data[size + start] & 0xFF;
				size += 1;
			}

			this.data = new byte[size];

			System.arraycopy(data, start, this.data, 0, size);
		}
	}

}
