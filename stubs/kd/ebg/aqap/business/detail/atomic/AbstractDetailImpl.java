// Stand-in for the host framework's detail service base: what the host asks of every bank service.
package kd.ebg.aqap.business.detail.atomic;

import kd.ebg.egf.common.framework.communication.ConnectionFactory;

public abstract class AbstractDetailImpl {

    public abstract String getDeveloper();

    public abstract String getBizCode();

    public abstract String getBizDesc();

    public abstract void configFactory(ConnectionFactory factory);
}
