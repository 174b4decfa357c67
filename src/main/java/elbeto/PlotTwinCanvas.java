package elbeto;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.text.DecimalFormat;

import org.math.plot.canvas.Plot2DCanvas;
import org.math.plot.plotObjects.Base;
import org.math.plot.plotObjects.BasePlot;

/**
 * Plot canvas whose tooltips show the coordinates of the point under the cursor, or else the axis
 * tooltips of the attached graph panel.
 */
public class PlotTwinCanvas extends Plot2DCanvas {

	PlotGraphPanel graphpanel=null;

	public PlotTwinCanvas() {
		super();
		initPanel();
		ActionMode=0;
	}

	public PlotTwinCanvas(Base baseP, BasePlot plotP) {
		super(baseP, plotP);
		initPanel();
		ActionMode=0;
	}

	/**
	 * Creates a 2D Canvas with the specified range values and axis scales.
	 */
	public PlotTwinCanvas(double[] min, double[] max, String[] axesScales, String[] axesLabels) {
		super(min, max, axesScales, axesLabels);
		initPanel();
		ActionMode=0;
	}

	/**
	 * The mouse wheel is disabled.
	 */
	public void mouseWheelMoved(MouseWheelEvent e) {
	}

	/**
	 * A point on plot 0 under the cursor takes precedence over the axis tooltips. Points and axes
	 * are checked only when a graph panel is set; otherwise the tooltip is cleared.
	 */
	public void mouseMoved(MouseEvent e) {
		mouseCurent[0]=e.getX();
		mouseCurent[1]=e.getY();
		e.consume();
			mouseClick[0]=mouseCurent[0];
			mouseClick[1]=mouseCurent[1];
			double[] coord= getPlot(0).isSelected(mouseClick, draw);
			if(coord!=null && graphpanel!=null) {
				StringBuilder tooltip=new StringBuilder();
				tooltip.append("<html><body><table><tr><td>");
				tooltip.append(graphpanel.getAxeLabel(0));
				tooltip.append(": <td></td>");
				tooltip.append(formatDouble(coord[0]));
				tooltip.append("</td></tr><tr><td>");
				tooltip.append(graphpanel.getAxeLabel(1));
				tooltip.append(": <td></td>");
				tooltip.append(formatDouble(coord[1]));
				tooltip.append("</td></tr></table></body></html>");
				setToolTipText(tooltip.toString());
			}else{
				if(graphpanel==null)
					setToolTipText(null);
				else{
					coord= getGrid().getAxis(0).isSelected(mouseClick, draw);
					if(coord!=null){
						setToolTipText(graphpanel.getAxeToolTip(0));
					}else{
						coord= getGrid().getAxis(1).isSelected(mouseClick, draw);
						if(coord!=null){
							setToolTipText(graphpanel.getAxeToolTip(1));
						}else{
							setToolTipText(null);
						}
					}
				}
			}
	}

	/**
	 * Sets both the size and the preferred size to 300 by 300, so layouts start from that size.
	 */
	private void initPanel(){
		setSize(300, 300);
		setPreferredSize(new Dimension(300, 300));
		setBackground(Color.white);
	}

	/**
	 * Adjusts the plot when the window is resized.
	 */
	public void componentResized(ComponentEvent e) {
		try {
			// The library canvas takes its new size itself; the projection is reset and the plot
			// repainted.
			draw.resetBaseProjection();
			repaint();
			linkedLegendPanel.componentResized(e);
		} catch (Exception ex) {
		}
	}
	
	private String formatDouble(double d) {
		// NaN and infinite values bypass the formatter and are printed as Double.toString gives
		// them.
		if (Double.isNaN(d) || Double.isInfinite(d))
			return Double.toString(d);
		int scale=2;
		DecimalFormat df = new DecimalFormat();
		df.setMaximumFractionDigits(scale);
		df.setMinimumFractionDigits(scale);
		StringBuilder sb = new StringBuilder("0");
		if (scale > 0) {
			sb.append(".000000000000000000", 0, scale + 1);
		}
		df.applyPattern(sb.append("E0").toString());
		return df.format(d);
	}

	public void setGraphPanel(PlotGraphPanel graphPanel) {
		this.graphpanel=graphPanel;
	}


}
