/*
 * Holds one pending event for a u2177 owner: a producer fills the argument fields and sets the
 * event code Ầ, then ⴊ() delivers it to the matching owner callback while holding the owner's lock
 * object.
 */
package nts;

public class u2dbb {
  public Object lock;
  
  public int Ầ;
  
  public Object ᗫ;
  
  public Object ᬤ;
  
  public byte[] ἔ;
  
  public String ᵹ;
  
  public String ᑠ;
  
  public String ṯ;
  
  public u2177 owner;
  
  public String ዎ;
  
  public u2131 ᦝ;
  
  public boolean[] ᶴ;
  
  public u2dbb(u2177 owner) {
    this.owner = owner;
    // The lock is shared with the owner, so dispatch excludes any other thread synchronized on
    // owner.ᗫ.
    this.lock = owner.ᗫ;
  }
  
  public void ⴊ() {
    synchronized (this.lock) {
      int type = this.Ầ;
      // Reset before dispatching, so calling ⴊ() again without a new code runs the default branch
      // and only notifies.
      this.Ầ = 0;
      switch (type) {
        case 2:
          this.owner.fireSSLStatus(this.ṯ);
          break;
        case 3:
          this.owner.fireSSLServerAuthentication(this.ἔ, this.ᵹ, this.ᑠ, this.ṯ, this.ᶴ);
          break;
        case 4:
          this.owner.ձ(this.ᦝ);
          break;
        case 5:
          this.owner.Ầ(this.ᦝ);
          break;
        case 6: {
          u2177 target = this.owner;
          u2131 failure = this.ᦝ;
          Object eventSource = this.ᗫ;
          Object eventState = this.ᬤ;
          // only handled while the owner still refers to this source
          if (target.ᆌ.socket != eventSource)
            break; 
          if (failure != null) {
            target.ⴊ((Exception)failure);
            target.ⴊ(u2168.ᔻ(4508, 22, 39), target.Ầ);
          } else {
            target.ⴊ(u2168.ᔻ(4530, 23, 33), target.Ầ);
          } 
          target.ⴊ(failure, eventSource, eventState, true);
          break;
        } 
        case 7:
          this.owner.ⴊ(this.ዎ, this.ᦝ);
          break;
        case 8:
          this.owner.ዎ(this.ᦝ);
          break;
        default:
          break;
      } 
      // Runs for every code, including 0, and wakes all threads waiting on the lock.
      this.lock.notifyAll();
    } 
  }
}
