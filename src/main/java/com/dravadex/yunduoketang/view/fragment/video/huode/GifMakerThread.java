/*
 * Encodes an animated GIF on its own thread from bitmaps that other threads queue. addBitmap puts
 * frames on a blocking queue. run takes them off, writes the header at the first frame's size,
 * maps each frame onto a 6×6×6 colour cube, LZW-compresses it, then recycles the bitmap. stopGif
 * lets run drain the queue and finish the file; cancelGif makes run quit at once and delete it.
 * Listener callbacks run on this thread, not the caller's.
 */
package com.dravadex.yunduoketang.view.fragment.video.huode;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Writes the frames given to addBitmap into an animated GIF at path, delay ms apart, repeated
 * repeat times (0 for ever). Frames are encoded as they come, in a fixed palette of 216 colours,
 * all at the size of the first. stopGif finishes the file and reports onGifFinish; cancelGif
 * before that drops it.
 */
public class GifMakerThread extends Thread {
    private final GifMakerListener listener;
    private final String path;
    private final int delay;
    private final int repeat;
    /**
     * Hands frames from producer threads to run; the queue is unbounded, so offer never blocks.
     */
    private final LinkedBlockingQueue<Bitmap> frames = new LinkedBlockingQueue<>();
    /**
     * Volatile because the flags are set from the caller's thread and read in run's loop.
     */
    private volatile boolean stopped;
    private volatile boolean canceled;
    /**
     * Set from the first frame and read only on this thread; every later frame is scaled to this
     * size.
     */
    private int width;
    private int height;

    public GifMakerThread(GifMakerListener listener, String path, int delay, int repeat) {
        super("GifMaker");
        this.listener = listener;
        this.path = path;
        this.delay = delay;
        this.repeat = repeat;
    }

    public void startGif() {
        // This is Thread.start, so a second call throws IllegalThreadStateException.
        start();
    }

    public void addBitmap(Bitmap bitmap) {
        // Frames arriving after stopGif or cancelGif are dropped. Each accepted bitmap is recycled
        // after encoding, so the caller must not use it again.
        if (bitmap != null && !stopped) {
            frames.offer(bitmap);
        }
    }

    public void stopGif() {
        stopped = true;
    }

    public void cancelGif() {
        // canceled is written before the volatile stopped, so once run sees stopped it also sees
        // canceled and deletes the file instead of reporting onGifFinish.
        canceled = true;
        stopped = true;
    }

    @Override
    public void run() {
        File file = new File(path);
        int count = 0;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("无法创建目录 " + parent);
            }
            try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
                while (!canceled) {
                    // The 100 ms timeout lets the loop notice stopGif or cancelGif even when no
                    // frames come.
                    Bitmap bitmap = frames.poll(100, TimeUnit.MILLISECONDS);
                    if (bitmap == null) {
                        // A stop finishes only once the queue is empty, so frames queued before
                        // stopGif are still written.
                        if (stopped && frames.isEmpty()) {
                            break;
                        }
                        continue;
                    }
                    // The header needs the screen size, so it is written only when the first frame
                    // arrives.
                    if (count == 0) {
                        width = bitmap.getWidth();
                        height = bitmap.getHeight();
                        writeHeader(out);
                    }
                    writeFrame(out, bitmap);
                    bitmap.recycle();
                    count++;
                }
                // The trailer byte ends the GIF. It is written even on cancel, and the file is
                // deleted right after.
                out.write(0x3B);
            }
            // A stop with no frames would leave only a trailer, so it becomes an error: the file
            // is deleted and onGifError is called.
            if (count == 0 && !canceled) {
                throw new IOException("没有录到画面");
            }
        } catch (IOException | InterruptedException e) {
            file.delete();
            if (!canceled) {
                listener.onGifError(e);
            }
            return;
        }
        if (canceled) {
            file.delete();
        } else {
            listener.onGifFinish();
        }
    }

    private void writeHeader(OutputStream out) throws IOException {
        out.write("GIF89a".getBytes("US-ASCII"));
        writeShort(out, width);
        writeShort(out, height);
        // global colour table of 256 entries, 8 bits a colour
        out.write(0xF7);
        // Background colour index 0 and pixel aspect ratio 0, meaning none is given.
        out.write(0);
        out.write(0);
        // Entry i holds red i/36, green i/6%6 and blue i%6. Each level is multiplied by 51, so
        // 0..5 becomes 0..255. Entry 215 is white, and entries 216..255 are unused black.
        for (int i = 0; i < 256; i++) {
            out.write(i < 216 ? i / 36 * 51 : 0);
            out.write(i < 216 ? i / 6 % 6 * 51 : 0);
            out.write(i < 216 ? i % 6 * 51 : 0);
        }
        // application extension: how often the animation repeats
        out.write(new byte[]{0x21, (byte) 0xFF, 0x0B});
        out.write("NETSCAPE2.0".getBytes("US-ASCII"));
        // A sub-block of 3 bytes with id 1, then the loop count and a zero terminator.
        out.write(new byte[]{0x03, 0x01});
        writeShort(out, repeat);
        out.write(0);
    }

    private void writeFrame(OutputStream out, Bitmap bitmap) throws IOException {
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] pixels = new byte[argb.length];
        for (int i = 0; i < argb.length; i++) {
            // Each channel is rounded to 0..5: 128 gives (640+127)/255 = 3, and 255 gives 5. The
            // index red*36+green*6+blue matches the palette written in the header.
            int red = ((argb[i] >> 16 & 0xFF) * 5 + 127) / 255;
            int green = ((argb[i] >> 8 & 0xFF) * 5 + 127) / 255;
            int blue = ((argb[i] & 0xFF) * 5 + 127) / 255;
            pixels[i] = (byte) (red * 36 + green * 6 + blue);
        }
        // graphic control extension: the frame stays, then waits delay
        out.write(new byte[]{0x21, (byte) 0xF9, 0x04, 0x04});
        // GIF delays count hundredths of a second, so 100 ms becomes 10; remainders under 10 ms
        // are dropped.
        writeShort(out, delay / 10);
        // Transparent colour index 0, which is ignored because the transparency flag is off, then
        // the block terminator.
        out.write(new byte[]{0x00, 0x00});
        // image descriptor: the whole screen, global colours
        out.write(0x2C);
        writeShort(out, 0);
        writeShort(out, 0);
        writeShort(out, width);
        writeShort(out, height);
        // No local colour table and no interlace, so the pixels index the global palette.
        out.write(0);
        writeLzw(out, pixels);
    }

    /** The GIF variant of LZW: 8-bit pixels, codes of 9 to 12 bits, packed into 255-byte blocks. */
    private static void writeLzw(OutputStream out, byte[] pixels) throws IOException {
        final int clear = 256;
        final int end = 257;
        // The minimum code size is 8, so clear is 256, end is 257 and the first free code is 258.
        out.write(8);
        Blocks blocks = new Blocks(out);
        Map<Integer, Integer> table = new HashMap<>();
        int codeSize = 9;
        int next = 258;
        blocks.write(clear, codeSize);
        // Reading pixels[0] requires a frame of at least one pixel.
        int prefix = pixels[0] & 0xFF;
        for (int i = 1; i < pixels.length; i++) {
            int pixel = pixels[i] & 0xFF;
            // A prefix code of up to 12 bits and an 8-bit pixel fit in one int key; e.g. prefix
            // 300 and pixel 5 give 300<<8|5 = 76805.
            int key = prefix << 8 | pixel;
            Integer code = table.get(key);
            if (code != null) {
                prefix = code;
                continue;
            }
            blocks.write(prefix, codeSize);
            // Codes stop at 4095, the 12-bit limit. When the table is full, a clear code is sent
            // instead of a new entry, and the table starts over at 9 bits.
            if (next < 4096) {
                table.put(key, next++);
                // The width grows when next passes 1 << codeSize. With 9 bits, assigning code 512
                // makes next 513, so later codes are written in 10 bits.
                if (next > 1 << codeSize) {
                    codeSize++;
                }
            } else {
                blocks.write(clear, codeSize);
                table.clear();
                codeSize = 9;
                next = 258;
            }
            prefix = pixel;
        }
        blocks.write(prefix, codeSize);
        // the reader adds one more entry on the last code, which can widen the end code
        if (next == 1 << codeSize && codeSize < 12) {
            codeSize++;
        }
        blocks.write(end, codeSize);
        blocks.finish();
    }

    private static void writeShort(OutputStream out, int value) throws IOException {
        out.write(value & 0xFF);
        out.write(value >> 8 & 0xFF);
    }

    /** Packs codes low bit first into data sub-blocks of at most 255 bytes. */
    private static class Blocks {
        private final OutputStream out;
        private final ByteArrayOutputStream block = new ByteArrayOutputStream(255);
        private int bits;
        private int bitCount;

        Blocks(OutputStream out) {
            this.out = out;
        }

        void write(int code, int size) throws IOException {
            // Fewer than 8 bits are left pending after each call and a code has at most 12 bits,
            // so bits never holds more than 19 bits.
            bits |= code << bitCount;
            bitCount += size;
            while (bitCount >= 8) {
                add(bits & 0xFF);
                bits >>>= 8;
                bitCount -= 8;
            }
        }

        void finish() throws IOException {
            // Leftover bits are zero-padded into one last byte.
            if (bitCount > 0) {
                add(bits & 0xFF);
            }
            flush();
            // A zero-length sub-block ends the image data.
            out.write(0);
        }

        private void add(int value) throws IOException {
            block.write(value);
            // 255 is the largest length a sub-block's length byte allows, so a full block is
            // written out at once.
            if (block.size() == 255) {
                flush();
            }
        }

        private void flush() throws IOException {
            if (block.size() > 0) {
                out.write(block.size());
                block.writeTo(out);
                block.reset();
            }
        }
    }

    public interface GifMakerListener {
        void onGifFinish();

        void onGifError(Exception e);
    }
}
