/*
 * Builds the main application frame: a header panel on top and, below it, a side panel next to a
 * tabbed pane, all placed inside a scroll pane so the content stays reachable when the window is
 * smaller than its layout. The two panels are left empty with a BorderLayout for other code to
 * fill, and sharedInstance() creates a single frame lazily on first call.
 */
package org.zalmerix.gfcmissions.client.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SuperviseurView extends JFrame {
	private static final Logger LOGGER = LoggerFactory.getLogger(SuperviseurView.class);

	private static final long serialVersionUID = -4217575859294104701L;
	/**
	 * Public and static, so it can also be set directly; sharedInstance() creates a frame only
	 * while this is null.
	 */
	public static SuperviseurView sharedInstance;
	protected JTabbedPane onglets;
	protected JPanel swapViewDivers, swapViewEntete;

	public SuperviseurView() {
		initComponents();
	}

	public static SuperviseurView sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new SuperviseurView();
		}
		return sharedInstance;
	}

	private void initComponents() {

		swapViewEntete = new JPanel();
		swapViewDivers = new JPanel();
		onglets = new JTabbedPane();

		// Closing this frame ends the whole JVM, not only the window.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setTitle("Gestion de la paye à façon");
		setBackground(new Color(255, 255, 255));

		swapViewEntete.setLayout(new BorderLayout());

		swapViewDivers.setLayout(new BorderLayout());

		final JPanel mainPanel = new JPanel();
		final GroupLayout layout = new GroupLayout(mainPanel);
		mainPanel.setLayout(layout);

		setLayout(new BorderLayout());
		// The scroll pane becomes the content pane, so mainPanel scrolls instead of shrinking
		// below its layout size.
		final JScrollPane scrollPane = new JScrollPane(mainPanel);
		setContentPane(scrollPane);

		// swapViewDivers keeps its preferred width (-1 asks for the default), while the header and
		// the tabs start at 1083 px and take any extra width.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(swapViewDivers, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
								.add(GroupLayout.TRAILING, swapViewEntete, GroupLayout.DEFAULT_SIZE, 1083, Short.MAX_VALUE)
								.add(GroupLayout.TRAILING, onglets, GroupLayout.DEFAULT_SIZE, 1083, Short.MAX_VALUE))
						.addContainerGap()));

		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, layout.createSequentialGroup()
				.addContainerGap()
				.add(swapViewEntete, GroupLayout.PREFERRED_SIZE, 239, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(layout.createParallelGroup(GroupLayout.TRAILING)
						.add(swapViewDivers, GroupLayout.DEFAULT_SIZE, 582, Short.MAX_VALUE)
						.add(onglets, GroupLayout.DEFAULT_SIZE, 582, Short.MAX_VALUE))
				.addContainerGap()));

		final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres a 1125 x 893 window; on a 1920 x 1080 screen, x = (1920 - 1125) / 2 = 397 and y
		// = (1080 - 893) / 2 = 93.
		setBounds((screenSize.width - 1125) / 2, (screenSize.height - 893) / 2, 1125, 893);
	}

	/**
	 * @param args the command line arguments
	 */
	public static void main(String args[]) {
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Builds a new frame on the event dispatch thread directly, not through
				// sharedInstance(), so the shared field stays null.
				new SuperviseurView().setVisible(true);
			}
		});
	}

}
