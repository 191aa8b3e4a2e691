/* Stand-in for the missions server's REST resources (the HTTP side of the WebObjects application): a
 * Jersey application on the JDK HTTP server, bound to the loopback address, serving every resource class of
 * this package on the same H2 database as the object store. JSON goes through the framework's
 * GfcObjectMapper and the client's own bean classes; resources get the database with @Inject. */
package org.zalmerix.gfcmissions.server.rest;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.concurrent.Executors;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import org.glassfish.jersey.internal.inject.AbstractBinder;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.server.ContainerFactory;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.server.ServerProperties;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.zalmerix.application.client.rest.JerseyObjectMapperProvider;
import org.zalmerix.gfcmissions.server.BaseDeDonnees;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public final class ServeurHttp {

	private static final Logger LOGGER = LoggerFactory.getLogger(ServeurHttp.class);

	private ServeurHttp() {
	}

	/**
	 * Starts the resources on 127.0.0.1 and the given port (0: any free port) and answers their base URI,
	 * http://127.0.0.1:&lt;port&gt; (the resources live at its root).
	 */
	public static URI demarrer(BaseDeDonnees base, int port) {
		ResourceConfig config = new ResourceConfig()
				.packages(ServeurHttp.class.getPackage().getName())
				.register(JerseyObjectMapperProvider.class)
				.register(JacksonFeature.class)
				.property(ServerProperties.WADL_FEATURE_DISABLE, true)
				.register(new AbstractBinder() {
					@Override
					protected void configure() {
						bind(base).to(BaseDeDonnees.class);
					}
				});
		try {
			HttpServer serveur = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			serveur.createContext("/", ContainerFactory.createContainer(HttpHandler.class, config));
			serveur.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread thread = new Thread(r, "gfcmissions-http");
				thread.setDaemon(true);
				return thread;
			}));
			serveur.start();
			URI uri = URI.create("http://127.0.0.1:" + serveur.getAddress().getPort());
			LOGGER.info("Ressources REST sur " + uri);
			return uri;
		} catch (IOException e) {
			throw new IllegalStateException("Serveur HTTP impossible : " + e.getMessage(), e);
		}
	}

	/** The refusal the client shows: status 400, the message as text. */
	public static WebApplicationException refus(String message) {
		return new WebApplicationException(message, Response.status(Response.Status.BAD_REQUEST).entity(message).type(MediaType.TEXT_PLAIN).build());
	}

	/** Errors as text/plain: the client throws with that message. */
	@Provider
	public static class ErreurMapper implements ExceptionMapper<Exception> {

		@Override
		public Response toResponse(Exception e) {
			if (e instanceof WebApplicationException) {
				return ((WebApplicationException) e).getResponse();
			}
			LOGGER.error(e.getMessage(), e);
			return Response.serverError().entity(String.valueOf(e.getMessage())).type(MediaType.TEXT_PLAIN).build();
		}
	}
}
