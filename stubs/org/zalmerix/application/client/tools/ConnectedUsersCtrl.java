/*
 * Stand-in for the framework's ConnectedUsersCtrl (org.zalmerix.application.client.tools): a dialog
 * listing the users signed in to the server, asked through the remote method
 * clientSideRequestConnectedUsers (an NSArray of NSDictionary with "login", "nom", "prenom",
 * "dateConnexion").
 */
package org.zalmerix.application.client.tools;

import java.awt.BorderLayout;
import java.awt.Dialog.ModalityType;
import java.awt.FlowLayout;
import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;

public class ConnectedUsersCtrl {

	private final EOEditingContext ec;

	public ConnectedUsersCtrl(EOEditingContext ec) {
		this.ec = ec;
	}

	public void openDialog(Window parent, boolean modal) {
		NSArray<?> utilisateurs = (NSArray<?>) ec.rootObjectStore().invokeRemoteMethod(ec, "session",
				"clientSideRequestConnectedUsers", new Class<?>[0], new Object[0]);

		DefaultTableModel modele = new DefaultTableModel(new Object[] { "Login", "Nom", "Prénom", "Connecté depuis" }, 0) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		SimpleDateFormat formatDate = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		for (Object utilisateur : utilisateurs) {
			NSDictionary<?, ?> dico = (NSDictionary<?, ?>) utilisateur;
			Object date = dico.objectForKey("dateConnexion");
			modele.addRow(new Object[] { dico.objectForKey("login"), dico.objectForKey("nom"), dico.objectForKey("prenom"),
					date instanceof Date ? formatDate.format((Date) date) : date });
		}

		final JDialog dialogue = new JDialog(parent, "Utilisateurs connectés", modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		JButton boutonFermer = new JButton("Fermer");
		boutonFermer.addActionListener(e -> dialogue.dispose());
		JPanel panelBas = new JPanel(new BorderLayout());
		panelBas.add(new JLabel(utilisateurs.count() + " utilisateur(s) connecté(s)"), BorderLayout.WEST);
		JPanel panelBoutons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		panelBoutons.add(boutonFermer);
		panelBas.add(panelBoutons, BorderLayout.EAST);

		JPanel contenu = new JPanel(new BorderLayout(0, 5));
		contenu.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		contenu.add(new JScrollPane(new JTable(modele)), BorderLayout.CENTER);
		contenu.add(panelBas, BorderLayout.SOUTH);
		dialogue.setContentPane(contenu);
		dialogue.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialogue.setSize(550, 300);
		dialogue.setLocationRelativeTo(parent);
		dialogue.setVisible(true);
	}
}
