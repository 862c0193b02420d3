package com.g1.service.doc1gen;

import com.g1.adapter.Request;
import com.g1.adapter.Response;
import com.g1.adapter.communications.AbstractResponse;
import com.g1.service.doc1gen.types.Attachment;
import com.g1.service.doc1gen.types.AttachmentType;
import com.g1.service.doc1gen.types.CompositionResultType;
import com.g1.service.doc1gen.types.CompositionResultTypeDynamic;
import com.g1.service.doc1gen.types.ContentType;
import com.g1.service.doc1gen.types.ObjectFactory;
import com.g1.spring.util.Assert;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.InitializingBean;

/**
 * Base class for composition services.
 * <p/>
 */
public abstract class AbstractCompositionService implements InitializingBean {

  /**
   * Logger for this class and subclasses
   */
  protected Log LOGGER = LogFactory.getLog(getClass());

  /** 
   * Constructor
   * 
   * @param compositionServiceLogger Log
   */
  public AbstractCompositionService(final Log compositionServiceLogger) {
	  
	// The field initializer has already created a logger for the runtime class; this replaces it
	// with the one supplied, so subclasses log through the injected logger.
	LOGGER = compositionServiceLogger;
  }
  /** 
   * Default constructor
   */
  public AbstractCompositionService() {
	  
	// Keeps the logger built from getClass(), so log output is attributed to the concrete subclass
	// rather than to this base class.
	super();
  }

  /**
   * Setter of the jmsConnection.
   *
   * @param jmsConnection Spring JMS connection
   */
  public void setJmsConnection(final JMSConnection jmsConnection) {
	  
    m_connection = jmsConnection;
  }

  /**
   * Getter of the jmsConnection.
   *
   * @return Spring JMS connection
   */
  public JMSConnection getJmsConnection() {
	  
    return m_connection;
  }

  /**
   * Setter of the JAXB Factory.
   *
   * @param objectFactory JAXB object factory
   */
  public void setObjectFactory(final ObjectFactory objectFactory) {
	  
    m_factory = objectFactory;
  }

  /**
   * Getter of the JAXB Factory.
   *
   * @return JAXB object factory
   */
  public ObjectFactory getObjectFactory() {
	  
    return m_factory;
  }

  /**
   * {@inheritDoc}
   */
  public void afterPropertiesSet() {
    // Spring calls this after injection, so startup fails when either collaborator is missing.
    // Later calls can then rely on both getters returning non-null.
    Assert.notNull(getJmsConnection(), "JMSConnection must be set");
    Assert.notNull(getObjectFactory(), "ObjectFactory must be set");
  }

	/**
	 * Counter used to number incoming requests.
	 */
	public static final AtomicInteger requestCounter = new AtomicInteger();

  /** Status code for CompositionResultType: success. */
  public static final String success = "0";
  /** Status code for CompositionResultType: failure. */
  public static final String fail = "-1";

  /**
   * DataSinkHandler implementation used to handle AbstractResponse.extractData
   * calls from the Response implementations.
   *
   */
  protected final class DataSinkHandlerImpl implements AbstractResponse.DataSinkHandler {

    /**
     * Logger for this class.
     */
    private Log LOGGER = LogFactory.getLog(DataSinkHandlerImpl.class);

    /**
     * Constructor for this DataSinkHandler.
     *
     * @param result CompositionResultType
     */
    public DataSinkHandlerImpl(final CompositionResultType result) {
      // Each handler fills exactly one result. addResult picks its target by testing m_result for
      // null, so this constructor routes attachments to the static result.
      m_result = result;
      LOGGER.debug("CONSTRUCTOR: result = " + m_result);
    }

    /**
     * Constructor for this DataSinkHandler.
     *
     * @param result CompositionResultTypeDynamic
     */
    public DataSinkHandlerImpl(final CompositionResultTypeDynamic result) {
      // Leaves m_result null, which is what sends addResult to m_resultDynamic.
      m_resultDynamic = result;
      LOGGER.debug("CONSTRUCTOR: result = " + m_resultDynamic);
    }

    /**
     * {@inheritDoc}
     */
    public void print(final AbstractResponse.DataSinkStatus status, final String id,
                      final byte[] data) {
      // Each sink callback differs only in the ContentType it records. The attachment's content
      // value tells the caller which output stream the bytes came from.
      addResult(status, id, data, ContentType.document);
    }

    /**
     * {@inheritDoc}
     */
    public void journal(final AbstractResponse.DataSinkStatus status, final String id,
                        final byte[] data) {
      addResult(status, id, data, ContentType.journal);
    }

    /**
     * {@inheritDoc}
     */
    public void dij(final AbstractResponse.DataSinkStatus status, final String id,
                    final byte[] data) {
      addResult(status, id, data, ContentType.dij);
    }

    /**
     * Adds the specified return data to the CompositionResultType.
     *
     * @param status  DataSinkStatus
     * @param id      String
     * @param data    Data
     * @param type    ContentType
     */
    private void addResult(final AbstractResponse.DataSinkStatus status, final String id,
                           final byte[] data, final ContentType type) {
      // If the status isn't OK, return without creating the attachment
      // type that's added to the result.

      Assert.notNull(status, "Status cannot be null");
      // These checks run before the status test, so an empty id or a null status throws even for a
      // call whose data would be dropped.
      Assert.hasLength(id, "Id cannot be empty");
      Assert.notNull(type, "ContentType cannot be null");

      if (!AbstractResponse.DataSinkStatus.OK.equals(status)) {
        return;
      }
      // data is first dereferenced here, after the OK check. Null data is tolerated for non-OK
      // calls but throws NullPointerException for OK ones.
      LOGGER.debug("ADDRESULT: id = '" + id + "' type = '" + type + "' length = " + data.length);
      Attachment attachment;
      AttachmentType attachmentType;
      try {
        // A factory failure is turned into an unchecked IllegalStateException. The original
        // exception appears only in the log, not as the cause.
        attachment = getObjectFactory().createAttachment();
        attachmentType = getObjectFactory().createAttachmentType();

      }
      catch (Exception e) {
        LOGGER.error("Unable to create attachment!", e);

        // Rethrow exception as runtime
        throw new IllegalStateException("Unable to create attachment!");
      }
      attachment.setDataRef(data);
      attachmentType.setAlias(id);
      attachmentType.setContent(type);
      attachmentType.setData(attachment);
      // Attachments are appended in the order the response delivers them to the sink.
      if (m_result != null) {
        m_result.getAttachmentType().add(attachmentType);
      }
      else {
        m_resultDynamic.getAttachmentType().add(attachmentType);
      }
    }

    /**
     * CompositionResultType.
     */
    private CompositionResultType m_result = null;
    /**
     * CompositionResultTypeDynamic.
     */
    private CompositionResultTypeDynamic m_resultDynamic = null;

  }

  /**
   * Returns a DataSinkHandler for the specified ResultType.
   *
   * @param result ResultType
   * @return DataSinkHandler
   */
  AbstractResponse.DataSinkHandler getDataSinkHandler(final CompositionResultType result) {
    return new DataSinkHandlerImpl(result);
  }

  /**
   * Returns a DataSinkHandler for the specified ResultType (Dynamic).
   *
   * @param result ResultType
   * @return DataSinkHandler
   */
  AbstractResponse.DataSinkHandler getDataSinkHandler(final CompositionResultTypeDynamic result) {
    return new DataSinkHandlerImpl(result);
  }

  /**
   * Sends the request through the JMS connection and returns the response.
   * @param inputRequest the request to send
   * @return the response, or null if sending or receiving failed
   * @throws JMSConnection.SendFailureException if we could not send the request
   * @throws JMSConnection.ReceiveFailureException if we couldn't get a response
   * @throws IOException can be thrown in underlying implementation
   */
  protected Response runProductionJob(final Request inputRequest)
      throws JMSConnection.SendFailureException,
      JMSConnection.ReceiveFailureException, IOException {

    final long start = System.currentTimeMillis();
    Response response = null;
    try {
      // Every exception from send is caught here, including SendFailureException and
      // ReceiveFailureException. The method then returns null, so callers must handle a null
      // response.
      response = getJmsConnection().send(inputRequest);
    }
    catch (Exception e) {
      LOGGER.error("runProductionJob: Exception = " + e.getMessage(), e);
    }
    finally {
      // Elapsed time is logged in finally, so it is recorded for failed sends as well.
      final long finish = System.currentTimeMillis();
      LOGGER.debug("ELAPSED TIME: at JMS level " + (finish - start) + " ms request id = '" + inputRequest.getIdentifier());
    }
    return response;
  }


  /**
   * The connection thru Spring to the production adapter.
   */
  private JMSConnection m_connection;
  /**
   * The JAXB Factory.
   */
  private ObjectFactory m_factory;
}
