/*
 * Grid of bytes stored row by row, read and written by x, y coordinates, and printed as 0, 1 or
 * blank cells.
 */
package matrix;

public final class ByteMatrix {
	public final byte[][] bytes;
	public final int width;
	public final int height;

	public ByteMatrix(int width, int height) {
		// Rows come first, so every accessor indexes bytes[y][x].
		this.bytes = new byte[height][width];
		this.width = width;
		this.height = height;
	}

	public byte get(int x, int y) {
		return bytes[y][x];
	}

	public void set(int x, int y, int value) {
		// The cast keeps only the low eight bits, e.g. 257 stores 1.
		bytes[y][x] = (byte) value;
	}

	public void setBoolean(int x, int y, boolean val) {
		bytes[y][x] = (byte) (val ? 1 : 0);
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder(2 * width * height + 2);
		for (int y = 0; y < height; ++y) {
			byte[] bytesY = bytes[y];
			for (int x = 0; x < width; ++x) {
				switch (bytesY[x]) {
				case 0:
					result.append(" 0");
					break;
				case 1:
					result.append(" 1");
					break;
				default:
					result.append("  ");
					break;
				}
			}
			result.append('\n');
		}
		return result.toString();
	}
}
