/*
 * Builds table layouts in the document model for image frames and for runs of aligned cells,
 * routing content into cells by setting the current container on the XmlModelControl. An image
 * frame is a one-row table: its first cell gets Configuration.defaultWidth, and an optional second
 * cell from beginRightAligned gets the rest of PAGE_WIDTH. For aligned cells, beginCell collects
 * cells and reports MODE_OPEN for the first one. finishCell with MODE_OPEN then creates the table
 * and lays out every collected cell, while MODE_CONTINUE only closes the current cell. Image
 * loading sends requests to a static worker pool and waits up to a static timeout.
 */
package com.tf.writefilter.html.im;

import com.tf.io.XFUtil;
import com.tf.io.XFile;
import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.w.CellWidth;
import com.tf.writefilter.xmlmodel.w.Table;
import com.tf.writefilter.xmlmodel.w.TableCell;
import com.tf.writefilter.xmlmodel.w.TableProperties;
import com.tf.writefilter.xmlmodel.w.TableRow;

import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

/**
 * Lays out image frames and cells as tables and loads images through a worker
 * pool with a timeout.
 */
public class NHNManager {
	public static final int MODE_OPEN = 0;
	public static final int MODE_CONTINUE = 1;

	/**
	 * With the default width of 2500, a second cell gets 8721 - 2500 = 6221.
	 */
	private static final int PAGE_WIDTH = 8721;

	private XmlModelControl modelControl;

	private Table tableModel = null;
	private TableRow rowModel = null;
	private TableCell cellModel = null;

	private boolean active = true;

	private String alignment = null;
	private Vector cells = null;

	private static boolean debugEnabled = Boolean.getBoolean("tfo.h2d.debug");
	private static String alternativeImageName = "file_image.gif";
	private static byte[] alternativeImage;
	private static int imageTimeout = 1000;
	/**
	 * Static, so one pool serves every instance and is replaced by each initConfiguration call.
	 */
	private static FileLoadTask workerPool;
	static {
		// If this read fails, alternativeImage stays null until initConfiguration loads another
		// file.
		XFile alternativeImageFile = new XFile(alternativeImageName);
		try {
			alternativeImage = XFUtil.readBytes(alternativeImageFile);
		} catch (IOException e) {
			if (Debug.enabled)
				e.printStackTrace();
		}

		// Starts the shared pool at class load with a 1000 ms timeout and 5 workers, through an
		// instance made by the no-argument constructor, which has no model control and no cell
		// list.
		Properties prop = new Properties();
		prop.put("nhn-image-timeout", "1000");
		prop.put("worker-thread-number", "5");
		(new NHNManager()).initConfiguration(prop);
	}

	public NHNManager() {
	}

	public NHNManager(XmlModelControl cont) {
		modelControl = cont;

		// The cell list exists only with this constructor, so beginCell and finishCell need an
		// instance built this way.
		cells = new Vector();
	}

	/**
	 * Begin parsing image frame
	 */
	public void beginImageFrame(String alignment) {
		// While a frame cell is open, a nested frame is ignored and its content stays in the
		// current cell.
		if (cellModel != null) {
			// A cell is processing. Cannot do more operation.
			return;
		}

		Table table = new Table();
		TableProperties tableProps = new TableProperties();
		tableProps.setWidth(PAGE_WIDTH);
		tableProps.setWidthType(3);
		table.setProperties(tableProps);

		modelControl.addElement(table);

		rowModel = new TableRow();
		table.addRow(rowModel);

		cellModel = new TableCell();
		rowModel.addCell(cellModel);

		CellWidth cellWidth = new CellWidth();
		cellWidth.setValue(Configuration.defaultWidth);
		cellWidth.setType(3);

		cellModel.setWidth(cellWidth);
		modelControl.setCurrentContainer(cellModel);
	}

	/**
	 * Finish parsing image frame
	 */
	public void endImageFrame() {
		modelControl.setCurrentContainer(null);

		cellModel = null;
	}

	/**
	 * Needs the row left by beginImageFrame; endImageFrame clears the cell but keeps the row for
	 * this call.
	 */
	public void beginRightAligned(String alignment) {
		cellModel = new TableCell();
		rowModel.addCell(cellModel);

		CellWidth cellWidth = new CellWidth();
		cellWidth.setValue(PAGE_WIDTH - Configuration.defaultWidth);
		cellWidth.setType(3);

		cellModel.setWidth(cellWidth);
		modelControl.setCurrentContainer(cellModel);
	}

	public void endRightAligned() {

		modelControl.setCurrentContainer(null);

		cellModel = null;
		// Dropping the row means no further cell can join this frame.
		rowModel = null;
	}

	public int beginCell(String alignment) {
		// The first cell of a run opens it; the others continue it until finishCell(MODE_OPEN)
		// clears the list.
		int mode = (cells.size() == 0) ? MODE_OPEN : MODE_CONTINUE;

		this.alignment = alignment;

		cellModel = new TableCell();
		cells.add(cellModel);
		modelControl.setCurrentContainer(cellModel);

		return mode;
	}

	public void finishCell(int mode) {
		if (mode == MODE_OPEN) {
			tableModel = new Table();
			TableProperties tableProps = new TableProperties();
			tableProps.setWidth(PAGE_WIDTH);
			tableProps.setWidthType(3);
			tableModel.setProperties(tableProps);

			modelControl.addElement(tableModel);

			rowModel = new TableRow();
			tableModel.addRow(rowModel);

			// An alignment other than left, center or right still adds the table, but with no
			// cells, and still clears the list.
			if (alignment.equalsIgnoreCase("left")) {
				layoutLeft();

			} else if (alignment.equalsIgnoreCase("center")) {
				layoutLeft();
				tableProps.setAlignment(1);

			} else if (alignment.equalsIgnoreCase("right")) {
				layoutRight();
				tableProps.setAlignment(2);
			}

			alignment = null;
			// Emptying the list makes the next beginCell report MODE_OPEN again.
			cells.clear();
		}

		modelControl.setCurrentContainer(null);

		tableModel = null;
		rowModel = null;
		cellModel = null;
	}

	/**
	 * Make a cell model as the HTML arrangement.
	 */
	private void layoutLeft() {
		// Only non-empty cells are placed. The first one placed gets defaultWidth and each later
		// one gets PAGE_WIDTH minus it; with three cells and the first empty, the second gets 2500
		// and the third 6221.
		TableCell cell;
		CellWidth cw;

		for (int i = 0; i < cells.size(); i++) {
			cell = (TableCell) cells.get(i);
			if (cell.getContentCount() == 0) {
				// empty cells are skipped
				continue;
			}

			if (rowModel.getCellCount() == 0) {
				applyDefaultPosition(cell);
			} else {
				cw = new CellWidth();
				cw.setValue(PAGE_WIDTH - Configuration.defaultWidth);
				cw.setType(3);
				cell.setWidth(cw);
			}

			rowModel.addCell(cell);
		}
	}

	/**
	 * Make a cell model as the HTML arrangement, in reverse order.
	 */
	private void layoutRight() {
		TableCell cell;
		CellWidth cw;

		for (int i = cells.size() - 1; i >= 0; i--) {
			cell = (TableCell) cells.get(i);

			if (cell.getContentCount() == 0) {
				// empty cells are skipped
				continue;
			}

			if (rowModel.getCellCount() == 0) {
				applyDefaultPosition(cell);
			} else {
				cw = new CellWidth();
				cw.setValue(PAGE_WIDTH - Configuration.defaultWidth);
				cw.setType(3);
				cell.setWidth(cw);
			}

			rowModel.addCell(cell);
		}
	}

	private void applyDefaultPosition(TableCell cell) {
		CellWidth cw = new CellWidth();
		cw.setValue(Configuration.defaultWidth);
		cw.setType(3);
		cell.setWidth(cw);
	}

	/**
	 * Values must be numeric strings for the integer keys, or Integer.parseInt throws
	 * NumberFormatException; a failed image read only prints its trace.
	 */
	public void initConfiguration(Properties config) {
		Object v;

		v = config.get("nhn-image-timeout");
		if (v != null) {
			imageTimeout = Integer.parseInt((String) v);
		}

		v = config.get("nhn-alternative-image");
		if (v != null) {
			alternativeImageName = (String) v;
			try {
				alternativeImage = XFUtil.readBytes(new XFile(alternativeImageName));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		v = config.get("worker-thread-number");
		int workerNumber = 5;
		if (v != null) {
			workerNumber = Integer.parseInt((String) v);
		}
		// Each call creates and starts a new pool that replaces the static one for all instances,
		// and stops the pool it replaces.
		if (workerPool != null) {
			workerPool.stop();
		}
		workerPool = new FileLoadTask(this);
		workerPool.runWithTimeout(workerNumber);
	}

	/**
	 * Volatile so the polling thread in requestImage sees the value written by a worker in
	 * storeResult.
	 */
	private volatile byte[] result = null;
	private Object request = null;

	/**
	 * Registers the args array as the current request, queues it, and then polls every 10 ms until
	 * a result arrives or imageTimeout elapses; a 1000 ms timeout allows about 100 polls. On
	 * timeout it returns the alternative image.
	 */
	public byte[] requestImage(String imageFileName) {
		Object[] args = { this, imageFileName };
		// Resetting the result and registering the request under the same lock that storeResult
		// takes keeps a late answer from an earlier request from being taken for this one.
		synchronized (this) {
			result = null;
			request = args;
		}
		workerPool.enqueue(args);

		long start = System.currentTimeMillis();
		while (true) {
			if (System.currentTimeMillis() - start < imageTimeout) {
				// A worker storing null counts as no answer, so the wait goes on until the
				// timeout.
				if (result != null) {
					byte[] tmp = result;
					result = null;
					return tmp;
				} else {
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
					}
				}
			} else {
				break;
			}
		}

		return alternativeImage;
	}

	public void shutdown() {
		// Stops the static pool, so image requests from every instance are affected.
		workerPool.stop();
	}

	static int getImageTimeout() {
		return imageTimeout;
	}

	/**
	 * Called by the workers to hand the loaded bytes to the waiting requestImage call; the answer
	 * to an earlier request, which has timed out, is dropped.
	 */
	static byte[] storeResult(NHNManager master, Object request, byte[] b) {
		synchronized (master) {
			// Compares by reference: only the exact array queued by the latest requestImage call
			// is accepted.
			if (master.request == request) {
				master.result = b;
			}
		}
		return b;
	}
}
